/*
 * Reads the system accent color from a color resource on Android 10 (API 29) and later. The color
 * is either returned or applied as a tint to a drawable.
 */
package com.iflytek.inputmethod.common.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.ColorInt;

import app.R;

import com.iflytek.common.util.display.DrawingUtils;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;

/**
 * 跟随系统强调色
 */
public class ColorThemeUtil {

    /**
     * 取系统强调色（Android 10 及以上）
     *
     * @param defColor 默认值
     * @return 低于Android 10、未启用默认皮肤或context为空时取默认值
     */
    @SuppressLint("NewApi")
    public static int getThemeColor(Context context, @ColorInt int defColor) {
        int color = defColor;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Both the skin setting and a non-null context are needed. Otherwise defColor comes
            // back unchanged, as it does on older releases.
            if (RunConfig.isDefaultSkinEnabled() && context != null) {
                color = context.getColor(R.color.oneplus_accent_color);
            }
        }
        return color;
    }

    /**
     * 改色
     */
    @SuppressLint("NewApi")
    public static Drawable tintDrawable(Context context, Drawable drawable) {
        // Unlike getThemeColor, this does not check the default-skin setting. The same drawable
        // instance is returned whether tinted or not, and null comes back as null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && context != null && drawable != null) {
            DrawingUtils.setColorFilter(drawable, context.getColor(R.color.oneplus_accent_color));
        }
        return drawable;
    }

}
