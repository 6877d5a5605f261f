package com.iflytek.inputmethod.common.view.widget.drawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;

/**
 * A bitmap drawn into its bounds, tinted in the colour of the key state when it has state
 * colours (menu icons recoloured by the skin). Notice icons, greetings and ads are shown with it.
 */
public class MyBitmapDrawable extends AbsDrawable {

    private final Bitmap mBitmap;
    private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);

    public MyBitmapDrawable(BitmapDrawable drawable) {
        mBitmap = drawable == null ? null : drawable.getBitmap();
    }

    @Override
    public Bitmap getBitmap() {
        return mBitmap;
    }

    @Override
    public int getIntrinsicWidth() {
        return mBitmap == null ? -1 : scaled(mBitmap.getWidth());
    }

    @Override
    public int getIntrinsicHeight() {
        return mBitmap == null ? -1 : scaled(mBitmap.getHeight());
    }

    @Override
    public void draw(Canvas canvas) {
        if (mBitmap == null || mBitmap.isRecycled()) {
            return;
        }
        mPaint.setAlpha(mAlpha);
        mPaint.setColorFilter(getCurrentColorFilter());
        canvas.drawBitmap(mBitmap, null, getBounds(), mPaint);
    }
}
