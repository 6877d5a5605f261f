package app;

import com.iflytek.inputmethod.common.view.widget.Grid;
import com.iflytek.inputmethod.input.view.display.impl.InputView;

/**
 * Scales the space key's drawables (the speech volume shown on it) by the drawable ratio of the
 * loaded layout's matched resources. The IME service gives it to the input view handler.
 */
public class SpaceKeyRatioDrawable implements RatioDrawableHandler {

    private InputView inputView;
    private float ratio = 1.0f;

    @Override
    public void setInputView(InputView inputView) {
        this.inputView = inputView;
    }

    @Override
    public void setRatioDrawable(float ratio) {
        this.ratio = ratio;
        reload();
    }

    @Override
    public void reload() {
        if (inputView == null || inputView.getKeyboard() == null) {
            return;
        }
        Grid space = inputView.getKeyboard().findKey(KeyCodeUtils.KEYCODE_SPACE);
        if (space instanceof ActionButton) {
            space.scaleDrawable(ratio, ratio);
        }
    }
}
