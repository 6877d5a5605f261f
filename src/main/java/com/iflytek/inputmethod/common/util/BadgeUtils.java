package com.iflytek.inputmethod.common.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * The launcher icon's badge count. LauncherActivity clears it when the app is opened; it goes out
 * as the launchers' badge broadcast (BADGE_COUNT_UPDATE with the package and launcher class).
 */
public class BadgeUtils {

    static final String ACTION_BADGE_COUNT_UPDATE = "android.intent.action.BADGE_COUNT_UPDATE";

    /**
     * Sets the badge of this app's launcher icon to 0.
     */
    public static void clearBadge(Context context) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ComponentName launcher = launch == null ? null : launch.getComponent();
        Intent intent = new Intent(ACTION_BADGE_COUNT_UPDATE);
        intent.putExtra("badge_count", 0);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        if (launcher != null) {
            intent.putExtra("badge_count_class_name", launcher.getClassName());
        }
        context.sendBroadcast(intent);
    }
}
