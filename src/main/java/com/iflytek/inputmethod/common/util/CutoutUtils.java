/*
 * Applies the keyboard window's display-cutout handling on Android 9 (API 28) and later. It
 * remembers the last applied strategy in a static field that getsKeyboardStrategy reads back.
 */
package com.iflytek.inputmethod.common.util;

import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class CutoutUtils {

    public static final int STRATEGY_AVOID = 0;
    public static final int STRATEGY_COVER_SCALE_FIRST = 1;//缩放优先
    public static final int STRATEGY_COVER_FILL_FIRST = 2;//填充优先

    /**
     * Changes only when setKeyboardCutOutStrategy gets a non-null window on API 28 or later, so
     * older devices always read STRATEGY_AVOID.
     */
    private static int sKeyboardStrategy = STRATEGY_AVOID;

    /**
     * Platform value of the "always" cutout mode, whose named constant exists only from API 30.
     */
    private static final int LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS = 3;

    public static void setKeyboardCutOutStrategy(Window window, int strategy) {
        if (null == window || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }
        sKeyboardStrategy = strategy;
        WindowManager.LayoutParams lp = window.getAttributes();
        if (sKeyboardStrategy == STRATEGY_AVOID) {
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER;
        } else { //STRATEGY_COVER_SCALE_FIRST、STRATEGY_COVER_FILL_FIRST
            View decorView = window.getDecorView();
            int systemUiVisibility = decorView.getSystemUiVisibility();
            systemUiVisibility |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(systemUiVisibility);
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (Build.VERSION.SDK_INT >= 30) {
                lp.layoutInDisplayCutoutMode = LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
            } else {
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            }
        }
        // The edited params take effect only once they are written back to the window.
        window.setAttributes(lp);
    }

    public static int getsKeyboardStrategy() {
        return sKeyboardStrategy;
    }
}
