package app;

import android.content.Context;
import android.provider.Settings;

/**
 * Whether the system navigates by gestures (navigation mode 2); the menu uses five columns in
 * landscape only without it. The IME service hands it its context.
 */
public class GestureNavigationUtils {

    private static Context context;

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static boolean isEnabled() {
        return context != null && Settings.Secure.getInt(context.getContentResolver(), "navigation_mode", 0) == 2;
    }
}
