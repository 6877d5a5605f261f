package app;

import com.iflytek.inputmethod.input.view.display.impl.InputView;

/**
 * Holds the input view the keyboard is bound to, for those that build or find views in it (the
 * layout loader, the input view handler).
 */
public class ViewBinder {

    private InputView inputView;

    public void setInputView(InputView inputView) {
        this.inputView = inputView;
    }

    public InputView getInputView() {
        return inputView;
    }
}
