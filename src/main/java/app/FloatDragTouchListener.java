package app;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.iflytek.inputmethod.input.view.display.impl.InputFloatableView;

/**
 * Drags the floating keyboard by its drag button. Past the touch slop a press becomes a drag:
 * start, moves (the offset from the press in pixels) and end go to the float view; a press that
 * never moved far is left to the button's click. Any touch shows the button fully and restarts its
 * 5 s idle fade. The container is the view the keyboard moves in.
 */
public class FloatDragTouchListener implements View.OnTouchListener {

    private final InputFloatableView floatView;

    private final ViewGroup container;

    private final int touchSlop;

    private float downX;

    private float downY;

    private boolean dragging;

    public FloatDragTouchListener(InputFloatableView floatView, ViewGroup container) {
        this.floatView = floatView;
        this.container = container;
        this.touchSlop = ViewConfiguration.get(floatView.getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Handler idleHandler = InputFloatableView.getIdleHandler(floatView);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                dragging = false;
                idleHandler.removeMessages(FloatableIdleHandler.MSG_IDLE);
                idleHandler.sendEmptyMessage(FloatableIdleHandler.MSG_ACTIVE);
                return false;
            case MotionEvent.ACTION_MOVE:
                int dx = Math.round(event.getRawX() - downX);
                int dy = Math.round(event.getRawY() - downY);
                if (!dragging && (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop)) {
                    dragging = true;
                    v.setPressed(false);
                    container.requestDisallowInterceptTouchEvent(true);
                    InputFloatableView.dispatchDragStart(floatView);
                }
                if (dragging) {
                    InputFloatableView.dispatchDragMove(floatView, dx, dy);
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                idleHandler.sendEmptyMessageDelayed(FloatableIdleHandler.MSG_IDLE, 5 * 1000);
                if (dragging) {
                    dragging = false;
                    InputFloatableView.dispatchDragEnd(floatView);
                    container.requestLayout();
                    return true;
                }
                return false;
            default:
                return false;
        }
    }
}
