package app;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;

/**
 * A drawable placed in a key or keyboard area: its top-left at the start ratios of the area
 * (coordinate type 0 from the area's top-left, 1 centred on that point), sized to its natural
 * size (adapt type 0) or to the size ratio of the area's height (adapt type 1). Animations
 * change its drawable as they run.
 */
public class PositionedDrawableAnimation {

    private AbsDrawable mDrawable;
    private final float mStartXRatio;
    private final float mStartYRatio;
    private final int mCoordinate;
    private int mSizeAdaptType;
    private float mSizeRatio = 1.0f;
    private final Rect mDrawRect = new Rect();

    public PositionedDrawableAnimation(AbsDrawable drawable, float startXRatio, float startYRatio, int coordinate) {
        mDrawable = drawable;
        mStartXRatio = startXRatio;
        mStartYRatio = startYRatio;
        mCoordinate = coordinate;
    }

    public AbsDrawable getDrawable() {
        return mDrawable;
    }

    public void setDrawable(AbsDrawable drawable) {
        mDrawable = drawable;
    }

    public void setSizeAdaptType(int sizeAdaptType) {
        mSizeAdaptType = sizeAdaptType;
    }

    public void setSizeRatio(float sizeRatio) {
        mSizeRatio = sizeRatio;
    }

    public void draw(Canvas canvas, Rect area) {
        if (mDrawable == null) {
            return;
        }
        int width = mDrawable.getIntrinsicWidth();
        int height = mDrawable.getIntrinsicHeight();
        if (width <= 0 || height <= 0) {
            width = area.width();
            height = area.height();
        } else if (mSizeAdaptType == 1 && !Float.isNaN(mSizeRatio)) {
            int target = Math.round(area.height() * mSizeRatio);
            width = Math.round((float) width * target / height);
            height = target;
        }
        int x = area.left + Math.round(area.width() * mStartXRatio);
        int y = area.top + Math.round(area.height() * mStartYRatio);
        if (mCoordinate == 1) {
            x -= width / 2;
            y -= height / 2;
        }
        mDrawRect.set(x, y, x + width, y + height);
        mDrawable.setBounds(mDrawRect);
        mDrawable.draw(canvas);
    }
}
