package app;

import com.iflytek.inputmethod.input.view.display.impl.InputView;

/**
 * The symbol panel's controller as the input view handler drives it.
 */
public interface SymbolController {

    void setInputView(InputView inputView);

    void setRatioDrawable(float ratio);

    void reload();
}
