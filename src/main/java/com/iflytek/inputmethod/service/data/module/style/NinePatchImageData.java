package com.iflytek.inputmethod.service.data.module.style;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.Rect;

import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;

/**
 * A compiled nine-patch image (a key background), stretched to its bounds; its fixed edges are
 * drawn at the scale ratio. An image without a nine-patch chunk is stretched whole.
 */
public class NinePatchImageData extends ImageData {

    private float mScaleRatio = 1.0f;

    public void scaleRatio(float aScaleRatio) {
        mScaleRatio = aScaleRatio;
    }

    @Override
    protected AbsDrawable createDrawable(Context aContext) {
        Bitmap bitmap = decodeBitmap();
        if (bitmap == null) {
            return null;
        }
        byte[] chunk = bitmap.getNinePatchChunk();
        NinePatch ninePatch = chunk != null && NinePatch.isNinePatchChunk(chunk) ? new NinePatch(bitmap, chunk) : null;
        return new StretchedDrawable(bitmap, ninePatch, mScaleRatio);
    }

    /** Draws the image stretched to the bounds, by its nine-patch when it has one. */
    private static final class StretchedDrawable extends AbsDrawable {

        private final Bitmap mBitmap;
        private final NinePatch mNinePatch;
        private final float mRatio;
        private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        private final Rect mScaledBounds = new Rect();

        StretchedDrawable(Bitmap bitmap, NinePatch ninePatch, float ratio) {
            mBitmap = bitmap;
            mNinePatch = ninePatch;
            mRatio = ratio;
        }

        @Override
        public Bitmap getBitmap() {
            return mBitmap;
        }

        @Override
        public int getIntrinsicWidth() {
            return Math.round(mBitmap.getWidth() * mRatio * mScale);
        }

        @Override
        public int getIntrinsicHeight() {
            return Math.round(mBitmap.getHeight() * mRatio * mScale);
        }

        @Override
        public void draw(Canvas canvas) {
            mPaint.setAlpha(mAlpha);
            mPaint.setColorFilter(getCurrentColorFilter());
            Rect bounds = getBounds();
            if (mNinePatch == null) {
                canvas.drawBitmap(mBitmap, null, bounds, mPaint);
                return;
            }
            // The patch is drawn at 1/ratio size and scaled up, so its fixed edges follow the ratio.
            float ratio = mRatio * mScale;
            canvas.save();
            canvas.translate(bounds.left, bounds.top);
            canvas.scale(ratio, ratio);
            mScaledBounds.set(0, 0, Math.round(bounds.width() / ratio), Math.round(bounds.height() / ratio));
            mNinePatch.draw(canvas, mScaledBounds, mPaint);
            canvas.restore();
        }
    }
}
