package app;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.input.animation.interfaces.IAnimationObject;

/**
 * A still image layer of a keyboard animation (StaticImageAnimationObjectData): it fills the
 * area, has no event animations, and unless visible on idle it is not drawn.
 */
public class StaticDrawableAnimationObject implements IAnimationObject {

    private AbsDrawable mDrawable;
    private int mLayer;
    private boolean mVisibleOnIdle;

    public void setDrawable(AbsDrawable drawable) {
        mDrawable = drawable;
    }

    public void setLayer(int layer) {
        mLayer = layer;
    }

    @Override
    public int getLayer() {
        return mLayer;
    }

    public void setVisibleOnIdle(boolean visibleOnIdle) {
        mVisibleOnIdle = visibleOnIdle;
    }

    @Override
    public void startEvent(int eventType) {
    }

    @Override
    public boolean isAnimating() {
        return false;
    }

    @Override
    public void draw(Canvas canvas, Rect area) {
        if (mDrawable != null && mVisibleOnIdle) {
            mDrawable.setBounds(area);
            mDrawable.draw(canvas);
        }
    }
}
