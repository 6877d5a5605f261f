package com.iflytek.common.util.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Bitmap helpers: icon drawables for the menu and notices, the fit ratio of menu icons, and the
 * small blurred copy of the expression panel background (BlurTask).
 */
public final class BitmapUtils {

    private BitmapUtils() {
    }

    /**
     * The bitmap as a drawable at the context's display density.
     */
    public static BitmapDrawable createBitmapDrawable(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        if (context == null) {
            return new BitmapDrawable(bitmap);
        }
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    /**
     * The scale that brings a width x height image into a maxWidth x maxHeight box. With fill off
     * the whole image fits inside (the smaller of the two ratios); with fill on it covers the box
     * (the larger). 1 when any size is not positive.
     */
    public static float getSuitRatio(int width, int height, int maxWidth, int maxHeight, boolean fill) {
        if (width <= 0 || height <= 0 || maxWidth <= 0 || maxHeight <= 0) {
            return 1f;
        }
        float ratioX = maxWidth / (float) width;
        float ratioY = maxHeight / (float) height;
        return fill ? Math.max(ratioX, ratioY) : Math.min(ratioX, ratioY);
    }

    /**
     * Draws the drawable into a bitmap 1/scale of its size (at least 1x1). Uses the intrinsic size,
     * else the bounds; null when the drawable has no size.
     */
    public static Bitmap createScaleBitmap(Drawable drawable, int scale) {
        if (drawable == null || scale <= 0) {
            return null;
        }
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        if (width <= 0 || height <= 0) {
            width = drawable.getBounds().width();
            height = drawable.getBounds().height();
        }
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width / scale), Math.max(1, height / scale),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(bitmap.getWidth() / (float) width, bitmap.getHeight() / (float) height);
        Rect oldBounds = new Rect(drawable.getBounds());
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        drawable.setBounds(oldBounds);
        return bitmap;
    }

    /**
     * A blurred copy of the bitmap: a box blur of the given radius in pixels, run horizontally
     * and then vertically over each colour channel. The source is left as it is.
     */
    public static Bitmap createBlurBitmapFromDrawable(Bitmap source, float radius) {
        if (source == null) {
            return null;
        }
        int width = source.getWidth();
        int height = source.getHeight();
        int r = Math.max(1, Math.round(radius));
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] temp = new int[pixels.length];
        boxBlur(pixels, temp, width, height, r, true);
        boxBlur(temp, pixels, width, height, r, false);
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    private static void boxBlur(int[] in, int[] out, int width, int height, int radius, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int a = 0;
                int red = 0;
                int green = 0;
                int blue = 0;
                int count = 0;
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int pixel = horizontal ? in[line * width + k] : in[k * width + line];
                    a += pixel >>> 24;
                    red += (pixel >> 16) & 0xff;
                    green += (pixel >> 8) & 0xff;
                    blue += pixel & 0xff;
                    count++;
                }
                int blurred = ((a / count) << 24) | ((red / count) << 16) | ((green / count) << 8) | (blue / count);
                if (horizontal) {
                    out[line * width + i] = blurred;
                } else {
                    out[i * width + line] = blurred;
                }
            }
        }
    }
}
