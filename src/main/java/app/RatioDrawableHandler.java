package app;

import com.iflytek.inputmethod.input.view.display.impl.InputView;

/**
 * Scales the input view's keys' drawables by the drawable ratio that comes with a layout.
 */
public interface RatioDrawableHandler {

    void setInputView(InputView inputView);

    void setRatioDrawable(float ratio);

    void reload();
}
