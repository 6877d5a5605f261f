package com.iflytek.inputmethod.depend.settingprocess.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.config.settings.AssistSettings;

/**
 * Opens the in-app pages from the keyboard and the notices: web pages (feedback, login, integral)
 * in MmpActivity, links in the browser. The function keys, the custom candidate notices and the
 * OEM dialog use it.
 */
public final class CommonSettingUtils {

    private CommonSettingUtils() {
    }

    /**
     * True while the settings should open through their splash screen, as the stored flag
     * "setting_show_jump_splash" says. Without the assist service the settings open directly.
     */
    public static boolean isShowJumpSplashScreen(AssistProcessService service) {
        return service != null && AssistSettings.getBoolean("setting_show_jump_splash", false);
    }

    public static void launchMmpActivity(Context context, String url, boolean showTitle, boolean fromIme, int from) {
        launchMmpActivity(context, url, null, showTitle, from, fromIme, false);
    }

    public static void launchMmpActivity(Context context, String url, boolean showTitle, int from) {
        launchMmpActivity(context, url, null, showTitle, from, true, false);
    }

    /**
     * The page of a notice or an ad, opened the same way over whatever is on screen.
     */
    public static void launchMmpPopupActivity(Context context, String url, boolean showTitle, int from) {
        launchMmpActivity(context, url, null, showTitle, from, true, false);
    }

    public static void launchMmpActivity(Context context, String url, String title, boolean showTitle, int from) {
        launchMmpActivity(context, url, title, showTitle, from, true, false);
    }

    /**
     * Opens url in MmpActivity with the title (the page's own title when null), from the IME as a
     * new task when fromIme, the share action when enableShare.
     */
    public static void launchMmpActivity(Context context, String url, String title, boolean showTitle, int from,
                                         boolean fromIme, boolean enableShare) {
        Intent intent = new Intent(context, MmpActivity.class);
        intent.putExtra(MmpActivity.EXTRA_URL, url);
        intent.putExtra(MmpActivity.EXTRA_TITLE, title);
        intent.putExtra(MmpActivity.EXTRA_SHOW_TITLE, showTitle);
        intent.putExtra(MmpActivity.EXTRA_FROM, from);
        intent.putExtra(MmpActivity.EXTRA_ENABLE_SHARE, enableShare);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The login page: the same web page, titled, without sharing.
     */
    public static void launchLoginActivity(Context context, String url, String title, boolean enableShare) {
        launchMmpActivity(context, url, title, true, -1, true, enableShare);
    }

    /**
     * The login page a speech command asks for.
     */
    public static void launchLoginActivityFromSpeechCommand(Context context, String url, String title) {
        launchLoginActivity(context, url, title, false);
    }

    public static void launchBrowser(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
