package com.iflytek.inputmethod.common.view.widget.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * A drawable of the app's resources (for instance the menu's placeholder logo), loaded when first
 * needed and drawn with the key state, scale and tint of this drawable.
 */
public class ResDrawable extends AbsDrawable {

    private final Context mContext;
    private final int mResId;
    private Drawable mDrawable;

    public ResDrawable(Context context, int resId) {
        mContext = context;
        mResId = resId;
    }

    private Drawable getDrawable() {
        if (mDrawable == null) {
            mDrawable = mContext.getResources().getDrawable(mResId, mContext.getTheme()).mutate();
        }
        return mDrawable;
    }

    @Override
    public int getIntrinsicWidth() {
        return scaled(getDrawable().getIntrinsicWidth());
    }

    @Override
    public int getIntrinsicHeight() {
        return scaled(getDrawable().getIntrinsicHeight());
    }

    @Override
    public void draw(Canvas canvas) {
        Drawable drawable = getDrawable();
        drawable.setBounds(getBounds());
        drawable.setState(getState());
        drawable.setAlpha(mAlpha);
        drawable.setColorFilter(getCurrentColorFilter());
        drawable.draw(canvas);
    }
}
