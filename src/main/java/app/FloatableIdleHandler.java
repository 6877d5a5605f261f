package app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.iflytek.inputmethod.input.view.display.impl.FloatDragButton;
import com.iflytek.inputmethod.input.view.display.impl.InputFloatableView;

/**
 * Fades the floating keyboard's drag button: message 2 shows it fully, message 1 (sent after 5 s
 * without use) dims it to the long-idle alpha. Owned by InputFloatableView.
 */
public class FloatableIdleHandler extends Handler {

    static final int MSG_IDLE = 1;

    static final int MSG_ACTIVE = 2;

    private final InputFloatableView floatView;

    public FloatableIdleHandler(InputFloatableView floatView) {
        super(Looper.getMainLooper());
        this.floatView = floatView;
    }

    @Override
    public void handleMessage(Message msg) {
        FloatDragButton button = InputFloatableView.getDragButton(floatView);
        if (button == null) {
            return;
        }
        if (msg.what == MSG_IDLE) {
            button.setInLongIdleState(true);
            button.updateAlpha();
        } else if (msg.what == MSG_ACTIVE) {
            button.setInLongIdleState(false);
            button.updateAlpha();
        }
    }
}
