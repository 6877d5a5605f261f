package app;

import android.view.View;

import com.iflytek.inputmethod.input.view.display.impl.InputFloatableView;

/**
 * A click on the floating keyboard's drag button: opens or closes the resize overlay. Set on the
 * button by InputFloatableView.
 */
public class FloatButtonClickListener implements View.OnClickListener {

    private final InputFloatableView floatView;

    public FloatButtonClickListener(InputFloatableView floatView) {
        this.floatView = floatView;
    }

    @Override
    public void onClick(View v) {
        FloatKeyboardController controller = InputFloatableView.getFloatKeyboardManager(floatView);
        if (controller != null) {
            controller.showPopupDrag();
        }
    }
}
