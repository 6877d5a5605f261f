package com.iflytek.inputmethod.depend.settingprocess.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.iflytek.inputmethod.setting.SettingActivity;

/**
 * Opens the settings screen on a page (the splash entries, the keyboard's menu): the page type
 * goes in {@link #EXTRA_VIEW_TYPE}, with the caller's extras beside it.
 */
public class SettingLauncher {
    public static final String EXTRA_VIEW_TYPE = "launch_view_type";

    public static void launch(Context context, int type) {
        launch(context, null, type);
    }

    public static void launch(Context context, Bundle extras, int type) {
        Intent intent = new Intent(context, SettingActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.putExtra(EXTRA_VIEW_TYPE, type);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
