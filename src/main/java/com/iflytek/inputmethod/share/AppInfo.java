package com.iflytek.inputmethod.share;

import android.graphics.drawable.Drawable;

/**
 * An app a share can go to: its share activity, with the label and icon the friend share list
 * (FriendShareAdapter) shows.
 */
public class AppInfo {

    private final String packageName;
    private final String activityName;
    private final CharSequence label;
    private final Drawable icon;

    public AppInfo(String packageName, String activityName, CharSequence label, Drawable icon) {
        this.packageName = packageName;
        this.activityName = activityName;
        this.label = label;
        this.icon = icon;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getActivityName() {
        return activityName;
    }

    public CharSequence getLabel() {
        return label;
    }

    public Drawable getIcon() {
        return icon;
    }
}
