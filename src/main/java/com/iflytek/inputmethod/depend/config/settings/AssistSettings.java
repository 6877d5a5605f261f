package com.iflytek.inputmethod.depend.config.settings;

import app.ImeInitializer;

/**
 * The input assistant's settings (account, notices, badge, OEM prompt and channel), kept in the
 * "assist_setting" store (defaults from AssistSettingsInitDefault). The oem_* keys are named in
 * RunConfigConstants, but every caller reads and writes them here.
 */
public class AssistSettings {
    private static final String ALIAS = "assist_setting";
    static final String KEY_BLC_BACKGROUND = "blc_background";
    static final String KEY_NOTICE_STATE = "notice_state";
    static final String KEY_NOTIFY_BADGE_NUMBER = "notify_badge_number";

    public static String getString(String key) {
        return ImeInitializer.getConfigString(ALIAS, key);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return ImeInitializer.getBoolean(ALIAS, key, defValue);
    }

    public static int getInt(String key) {
        return ImeInitializer.getInt(ALIAS, key);
    }

    public static void setInt(String key, int value) {
        ImeInitializer.setConfig(ALIAS, key, value);
    }

    public static long getLong(String key) {
        return ImeInitializer.getLong(ALIAS, key);
    }

    public static void setLong(String key, long value) {
        ImeInitializer.setLong(ALIAS, key, value);
    }

    /**
     * Whether the user allowed the cloud config requests to run in the background.
     */
    public static boolean isBlcBackground() {
        return ImeInitializer.getBoolean(ALIAS, KEY_BLC_BACKGROUND);
    }

    public static void setBlcBackground(boolean background) {
        ImeInitializer.setBoolean(ALIAS, KEY_BLC_BACKGROUND, background);
    }

    public static void setNoticeState(int state) {
        ImeInitializer.setConfig(ALIAS, KEY_NOTICE_STATE, state);
    }

    public static int getNotifyBadgeNumber() {
        return ImeInitializer.getInt(ALIAS, KEY_NOTIFY_BADGE_NUMBER);
    }

    public static void setNotifyBadgeNumber(int number) {
        ImeInitializer.setConfig(ALIAS, KEY_NOTIFY_BADGE_NUMBER, number);
    }

    public static boolean isOemNotShowPromptDialog() {
        return ImeInitializer.getBoolean(ALIAS, RunConfigConstants.OEM_IS_NOT_SHOW_PROMPT);
    }

    /**
     * Stored by the OEM consent dialog's confirm button: consent given, the dialog is not shown again.
     */
    public static void setOemNotShowPromptDialog(boolean notShow) {
        ImeInitializer.setBoolean(ALIAS, RunConfigConstants.OEM_IS_NOT_SHOW_PROMPT, notShow);
    }
}
