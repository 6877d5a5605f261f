package app;

import com.iflytek.inputmethod.input.view.display.impl.InputView;

/**
 * A floating view over the keyboard as the input view handler drives it.
 */
public interface FloatingController {

    void setInputView(InputView inputView);

    void reload();

    boolean isShowing();

    void show(int position);

    void dismiss();
}
