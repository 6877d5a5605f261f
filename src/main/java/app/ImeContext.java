package app;

import android.content.Context;

import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.SingleColorDrawable;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.input.skin.constants.SkinConstants;
import com.iflytek.inputmethod.service.data.interfaces.ITheme;
import com.iflytek.inputmethod.smart.api.interfaces.DecodeResult;
import com.iflytek.inputmethod.smart.api.interfaces.SmartDecode;

/**
 * What the keyboard views and controllers share while the IME runs: the layout loader, the
 * decoder's result and the skin. The IME service creates it.
 */
public class ImeContext implements ITheme {

    private final Context context;
    private final LayoutLoader layoutLoader;
    private final SmartDecode smartDecode;
    private String skinId = SkinConstants.DEFAULT_SKIN_ID;
    private boolean nightMode = Settings.isNightModeEnable();

    public ImeContext(Context context, LayoutLoader layoutLoader, SmartDecode smartDecode) {
        this.context = context;
        this.layoutLoader = layoutLoader;
        this.smartDecode = smartDecode;
    }

    public LayoutLoader getLayoutLoader() {
        return layoutLoader;
    }

    public DecodeResult getSmartResult() {
        return smartDecode.getSmartDecodeResult();
    }

    public DecodeResult getDecodeResult(boolean refresh) {
        return smartDecode.getSmartDecodeResult();
    }

    /**
     * Night mode darkens the keyboard and candidate backgrounds.
     */
    public void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
    }

    public AbsDrawable getKeyboardSkin() {
        return new SingleColorDrawable(nightMode ? 0xff202124 : 0xffe8eaed);
    }

    public AbsDrawable getCandidateSkin() {
        return new SingleColorDrawable(nightMode ? 0xff303134 : 0xfff8f9fa);
    }

    public ITheme getSkinManager() {
        return this;
    }

    @Override
    public String getCurrentSkinId() {
        return skinId;
    }

    public String getEngineName() {
        return smartDecode.getClass().getSimpleName();
    }
}
