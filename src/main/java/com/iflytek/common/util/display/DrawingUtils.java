package com.iflytek.common.util.display;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

/**
 * Drawing helpers: tinting a drawable with one colour (ColorThemeUtil's accent colour).
 */
public final class DrawingUtils {

    private DrawingUtils() {
    }

    /**
     * Paints the drawable's visible pixels in the colour, keeping their alpha.
     */
    public static void setColorFilter(Drawable drawable, int color) {
        if (drawable != null) {
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }
}
