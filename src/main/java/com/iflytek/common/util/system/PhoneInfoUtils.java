package com.iflytek.common.util.system;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import java.util.List;

/**
 * Device facts the keyboard and its popups read: screen size and orientation, display metrics,
 * SDK level, the front activity and a device quirk. FlyApp turns the display cache on and clears
 * it on every configuration change.
 */
public final class PhoneInfoUtils {

    private static volatile boolean sUseCache = false;

    private static volatile DisplayMetrics sCachedMetrics;

    private PhoneInfoUtils() {
    }

    /**
     * While on, the display metrics are read once and kept until setOnConfigurationChanged.
     */
    public static void setUseCache(boolean useCache) {
        sUseCache = useCache;
        if (!useCache) {
            sCachedMetrics = null;
        }
    }

    /**
     * Drops the cached display metrics; the next read takes the new screen size.
     */
    public static void setOnConfigurationChanged() {
        sCachedMetrics = null;
    }

    /**
     * The display metrics of the context's resources (a copy when cached).
     */
    public static DisplayMetrics getDisplayMetrics(Context context) {
        if (context == null) {
            return null;
        }
        DisplayMetrics cached = sCachedMetrics;
        if (sUseCache && cached != null) {
            return cached;
        }
        DisplayMetrics metrics = new DisplayMetrics();
        metrics.setTo(context.getResources().getDisplayMetrics());
        if (sUseCache) {
            sCachedMetrics = metrics;
        }
        return metrics;
    }

    /**
     * Fills size with the screen's width (index 0) and height (index 1) in pixels.
     */
    public static void getScreenResolution(Context context, int[] size) {
        DisplayMetrics metrics = getDisplayMetrics(context);
        if (metrics != null && size != null && size.length >= 2) {
            size[0] = metrics.widthPixels;
            size[1] = metrics.heightPixels;
        }
    }

    /**
     * The visible screen height in pixels.
     */
    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = getDisplayMetrics(context);
        return metrics == null ? 0 : metrics.heightPixels;
    }

    public static boolean isLandscape(Context context) {
        return context != null
                && context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static int getTelephoneSDKVersionInt() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * Whether the front activity of this app's top task has a class name ending in activityName
     * (a simple or a full class name).
     */
    public static boolean isActivityRunFront(Context context, String activityName) {
        if (context == null || activityName == null) {
            return false;
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        List<ActivityManager.AppTask> tasks = manager.getAppTasks();
        if (tasks == null || tasks.isEmpty()) {
            return false;
        }
        ComponentName top = tasks.get(0).getTaskInfo().topActivity;
        return top != null && (top.getClassName().equals(activityName)
                || top.getClassName().endsWith("." + activityName));
    }

    /**
     * Whether touches may be split between the group's children.
     */
    public static void setMotionEventSplittingEnabled(ViewGroup viewGroup, boolean enabled) {
        if (viewGroup != null) {
            viewGroup.setMotionEventSplittingEnabled(enabled);
        }
    }

    /**
     * The LG H968 (V10), whose landscape keyboard needs an extra redraw.
     */
    public static boolean isLGH968() {
        return Build.MODEL != null && Build.MODEL.toUpperCase().contains("H968");
    }
}
