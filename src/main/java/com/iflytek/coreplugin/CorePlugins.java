package com.iflytek.coreplugin;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * The plug-in core's set-up (FlyApp, onCreate): the application context and the screens that show
 * plug-ins, by view name (e.g. "DetailView") to activity class name.
 */
public class CorePlugins {
    private static Context appContext;
    private static final Map<String, String> viewActivities = new HashMap<>();

    public static void init(Context context, Map<String, String> pluginViews) {
        appContext = context.getApplicationContext();
        viewActivities.clear();
        viewActivities.putAll(pluginViews);
    }
}
