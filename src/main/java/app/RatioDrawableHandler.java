package app;

import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.input.view.display.impl.InputView;

/**
 * Puts the ratio drawable that comes with a layout on the input view's keys.
 */
public interface RatioDrawableHandler {

    void setInputView(InputView inputView);

    void setRatioDrawable(AbsDrawable drawable);

    void reload();
}
