/*
 * Turns the decoded bitmap into a drawable, first resizing it by the two ratios setScaledRatio
 * stores, so those ratios must be set before createDrawable runs to take effect.
 */
package com.iflytek.inputmethod.service.data.module.style;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.MyBitmapDrawable;

/**
 * A plain bitmap image, resized by its width and height ratios when it is decoded.
 */
public class NormalImageData extends ImageData {

    private float mScaleX = 1.0f;
    private float mScaleY = 1.0f;

    public void setScaledRatio(float aScaleX, float aScaleY) {
        mScaleX = aScaleX;
        mScaleY = aScaleY;
    }

    @Override
    protected AbsDrawable createDrawable(Context aContext) {
        Bitmap bitmap = decodeBitmap();
        if (bitmap == null) {
            return null;
        }
        if (mScaleX != 1.0f || mScaleY != 1.0f) {
            // Each side is rounded and kept at least 1 pixel because createScaledBitmap rejects a
            // zero size: a 100-pixel width at ratio 0.004 gives 0.4, which rounds to 0 and becomes
            // 1.
            int width = Math.max(1, Math.round(bitmap.getWidth() * mScaleX));
            int height = Math.max(1, Math.round(bitmap.getHeight() * mScaleY));
            bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
        }
        return new MyBitmapDrawable(new BitmapDrawable(aContext.getResources(), bitmap));
    }
}
