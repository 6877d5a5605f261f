package com.iflytek.inputmethod.common.view.widget.extend;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Places content of a given size inside a box by an ImageView scale type. The adapters use it to
 * put a key's drawable in the key, and KeyGroupView to size its cells.
 */
public final class MeasureUtils {

    private MeasureUtils() {
    }

    /**
     * Places the drawable's intrinsic size in the box; a drawable without one fills the box. A
     * null drawable gives an empty rect at the box centre.
     */
    public static void measurePosition(Rect out, Drawable drawable, ImageView.ScaleType scaleType, Rect box) {
        if (drawable == null) {
            out.set(box.centerX(), box.centerY(), box.centerX(), box.centerY());
            return;
        }
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        if (width <= 0 || height <= 0) {
            out.set(box);
            return;
        }
        measurePosition(out, width, height, scaleType, box);
    }

    /**
     * Places content of width x height in the box. CENTER keeps the size, clipped to the box;
     * FIT_XY fills the box; CENTER_INSIDE and FIT_CENTER scale to fit (CENTER_INSIDE only
     * down); CENTER_CROP scales to cover. The result is centred. out may be box itself.
     */
    public static void measurePosition(Rect out, int width, int height, ImageView.ScaleType scaleType, Rect box) {
        int boxWidth = box.width();
        int boxHeight = box.height();
        int centerX = box.centerX();
        int centerY = box.centerY();
        float w = width;
        float h = height;
        if (scaleType == ImageView.ScaleType.FIT_XY) {
            w = boxWidth;
            h = boxHeight;
        } else if (scaleType == ImageView.ScaleType.CENTER_CROP && width > 0 && height > 0) {
            float s = Math.max(boxWidth / w, boxHeight / h);
            w *= s;
            h *= s;
        } else if ((scaleType == ImageView.ScaleType.FIT_CENTER || scaleType == ImageView.ScaleType.CENTER_INSIDE)
                && width > 0 && height > 0) {
            float s = Math.min(boxWidth / w, boxHeight / h);
            if (scaleType == ImageView.ScaleType.FIT_CENTER || s < 1f) {
                w *= s;
                h *= s;
            }
        } else {
            w = Math.min(w, boxWidth);
            h = Math.min(h, boxHeight);
        }
        int left = centerX - Math.round(w / 2f);
        int top = centerY - Math.round(h / 2f);
        out.set(left, top, left + Math.round(w), top + Math.round(h));
    }
}
