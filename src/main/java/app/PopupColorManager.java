package app;

import com.iflytek.inputmethod.depend.input.skin.constants.SkinConstants;
import com.iflytek.inputmethod.input.view.display.impl.InputView;
import com.iflytek.inputmethod.service.data.interfaces.ITheme;

/**
 * The text colour of popups over the keyboard and whether they draw their own background; follows
 * the skin of each installed layout.
 */
public class PopupColorManager {

    private int foregroundColor = 0xff202124;
    private boolean allowBackground = true;

    public void setColor(int foregroundColor, boolean allowBackground) {
        this.foregroundColor = foregroundColor;
        this.allowBackground = allowBackground;
    }

    public void applyColor(FloatViewListener listener, boolean allowBackground) {
        this.allowBackground = allowBackground;
    }

    /**
     * The default skin has dark text on light popups; other skins keep their own background.
     */
    public void update(InputView inputView, ITheme theme, LayoutAreaEvent layout) {
        if (SkinConstants.isDefaultSkin(theme.getCurrentSkinId())) {
            setColor(0xff202124, true);
        } else {
            allowBackground = false;
        }
    }
}
