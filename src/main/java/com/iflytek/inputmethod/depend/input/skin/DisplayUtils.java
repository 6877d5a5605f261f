package com.iflytek.inputmethod.depend.input.skin;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * Screen, bar and orientation figures of the device, read by the keyboard views (container,
 * candidate view, grid root) and the bezel and float controllers.
 */
public class DisplayUtils {

    /**
     * navigation_mode 2 is the gesture navigation, which shows no button bar.
     */
    private static final int NAV_MODE_GESTURE = 2;

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * The physical width of the screen in its natural orientation: the smaller side.
     */
    public static int getAbsScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return Math.min(metrics.widthPixels, metrics.heightPixels);
    }

    /**
     * The full height of the display, bars included. 0 when the display can't be read.
     */
    public static int getRealScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null || wm.getDefaultDisplay() == null) {
            return 0;
        }
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getRealMetrics(metrics);
        return metrics.heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        return getSystemDimension(context, "status_bar_height");
    }

    public static int getNavigationBarHeight(Context context) {
        return getSystemDimension(context, isLandScape(context) ? "navigation_bar_height_landscape" : "navigation_bar_height");
    }

    /**
     * The candidates' text size in pixels before the user's ratio: the 18dp the candidate bar
     * draws its words in.
     */
    public static float getFitCandidateFontSize(Context context) {
        return 18 * context.getResources().getDisplayMetrics().density;
    }

    /**
     * The scale of the candidate text to the screen: its smaller side over the 360dp the sizes
     * are made for.
     */
    public static float getCandidateTextRatio(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return getAbsScreenWidth(context) / (360 * metrics.density);
    }

    public static boolean isLandScape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * True when the system hides the button bar, which is the case under gesture navigation.
     */
    public static boolean isHideNavigationBarEnable(Context context) {
        return getNavigationMode(context) == NAV_MODE_GESTURE;
    }

    /**
     * The bar is shown unless gesture navigation replaced it.
     */
    public static boolean isOnePlusNavBarShow(Context context) {
        return !isHideNavigationBarEnable(context);
    }

    /**
     * The system's keyboard position setting: 0 at the screen bottom, 1 raised above the gesture
     * area.
     */
    public static int getKeyboardPosition(Context context) {
        return Settings.Secure.getInt(context.getContentResolver(), "keyboard_position", 0);
    }

    private static int getNavigationMode(Context context) {
        return Settings.Secure.getInt(context.getContentResolver(), "navigation_mode", 0);
    }

    private static int getSystemDimension(Context context, String name) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier(name, "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
