package app;

import android.graphics.Canvas;
import android.view.MotionEvent;

/**
 * Draws on top of a ComplexView and takes the touch events the view hands on; ComplexView keeps
 * at most one of these.
 */
public interface ComplexViewDelegate {

    boolean onTouchEvent(MotionEvent event);

    void onDraw(Canvas canvas);
}
