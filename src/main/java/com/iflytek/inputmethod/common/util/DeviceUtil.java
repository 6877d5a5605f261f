/*
 * Stateless helpers for dp/px conversion, version-dependent drawable, background and color lookup,
 * and screen height. The int conversions build on the float ones. Each method reads the context or
 * view it is given on every call and caches nothing.
 */
package com.iflytek.inputmethod.common.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

/**
 * 设备层级的比如io与skin相关的
 */
public class DeviceUtil {

    /**
     * @return 是否大于android q 10
     */
    public static boolean isAndroidVersionOverQ() {
        return Build.VERSION.SDK_INT >= 29;
    }

    /**
     * 将dp值转换为px值
     */
    public static float dpToPx(Context context, float dp) {
        // A null context yields -1 instead of a size, so callers must check for it.
        if (context == null) {
            return -1;
        }
        float scale = context.getResources().getDisplayMetrics().density;
        return dp * scale;
    }

    /**
     * 将px值转换为dp值
     */
    public static float pxToDp(Context context, float px) {
        // Same null-context sentinel as dpToPx.
        if (context == null) {
            return -1;
        }
        float scale = context.getResources().getDisplayMetrics().density;
        return px / scale;
    }

    /**
     * 将dp值转换为px值
     */
    public static int dpToPxInt(Context context, float dp) {
        // Rounds half away from zero. At density 1.5, dp 3.3 gives 4.95 + 0.5 = 5.45, cast to 5,
        // and dp -3.3 gives -5.45, cast to -5. With a null context, the -1 becomes 0 for
        // non-negative dp, since (int)(-0.5) is 0.
        return (int) (dpToPx(context, dp) + (dp >= 0 ? 0.5f : -0.5f));
    }

    /**
     * 将px值转换为dp值
     */
    public static int pxToDpInt(Context context, float px) {
        // Same rounding as dpToPxInt, applied to the px / density result.
        return (int) (pxToDp(context, px) + (px >= 0 ? 0.5f : -0.5f));
    }

    /**
     * 兼容资源获取drawable
     */
    public static Drawable compatGetDrawable(Context context, @DrawableRes int drawableId) {
        //noinspection deprecation
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? context.getDrawable(drawableId) : context.getResources().getDrawable(drawableId);
    }

    /**
     * 兼容资源设置背景
     */
    public static void compatSetBackground(View view, Drawable drawable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(drawable);
        } else {
            //noinspection deprecation
            view.setBackgroundDrawable(drawable);
        }
    }

    /**
     * 使用getRealMetrics获取设备全高度，不去减去虚拟按键的高度
     */
    public static int getScreenHeight(@NonNull Context contexts) {
        int h;
        WindowManager wm = (WindowManager) contexts.getSystemService(Context.WINDOW_SERVICE);
        // Returns 0 when no window service is available.
        if (wm == null) {
            h = 0;
        } else {
            Display display = wm.getDefaultDisplay();
            DisplayMetrics dm = new DisplayMetrics();
            // Real metrics cover the whole panel, including areas such as the navigation bar.
            // Before API 17 only the app-usable metrics are read, so the height can be smaller
            // there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                display.getRealMetrics(dm);
            } else {
                display.getMetrics(dm);
            }
            h = dm.heightPixels;
        }
        return h;
    }

    /**
     * Unlike getScreenHeight, this reads getMetrics on every version, so the height can leave out
     * system decoration such as a navigation bar. It returns 0 when the window service is missing.
     */
    public static int getRealHeight(@NonNull Context context) {
        int heightPixels;
        //创建窗口管理器
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            heightPixels = 0;
        } else {
            Display display = wm.getDefaultDisplay();
            DisplayMetrics dm = new DisplayMetrics();
            display.getMetrics(dm);
            //屏幕高度px
            heightPixels = dm.heightPixels;
        }
        return heightPixels;
    }

    /**
     * 兼容获取颜色color
     */
    public static @ColorInt
    int compatGetColor(Context context, @ColorRes int colorRes) {
        // From API 23 the context's theme is passed, so themed color resources resolve against it.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ?
                context.getResources().getColor(colorRes, context.getTheme()) : context.getResources().getColor(colorRes);
    }
}
