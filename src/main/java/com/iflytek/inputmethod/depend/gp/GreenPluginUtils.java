package com.iflytek.inputmethod.depend.gp;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

/**
 * Plugins "green installed": APK plugins the app keeps and starts itself without a system
 * install, registered here by package name with the intent that opens them. The plugin function
 * keys and PluginProcessor ask it whether a package is green installed and open it.
 */
public final class GreenPluginUtils {

    private static final Map<String, Intent> INSTALLED = new HashMap<>();
    private static Context appContext;

    private GreenPluginUtils() {
    }

    /**
     * Registers a green-installed package with the intent that starts it.
     */
    public static synchronized void register(Context context, String packageName, Intent launchIntent) {
        appContext = context.getApplicationContext();
        INSTALLED.put(packageName, launchIntent);
    }

    public static synchronized boolean isGreenInstallByPackageName(String packageName) {
        return packageName != null && INSTALLED.containsKey(packageName);
    }

    /**
     * Starts the green-installed package; nothing happens for a package not registered.
     */
    public static synchronized void openApkByPkgName(String packageName) {
        Intent intent = INSTALLED.get(packageName);
        if (intent != null && appContext != null) {
            Intent start = new Intent(intent);
            start.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            appContext.startActivity(start);
        }
    }
}
