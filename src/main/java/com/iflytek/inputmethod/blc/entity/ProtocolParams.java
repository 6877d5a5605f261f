package com.iflytek.inputmethod.blc.entity;

import android.net.Uri;
import android.text.TextUtils;

import com.iflytek.inputmethod.depend.assist.appconfig.AppConfig;

/**
 * The parameters the app's web pages take in their URLs (login page): the account, the package
 * and the app's identity. The function keys' user centre and the speech command's login use it.
 */
public final class ProtocolParams {

    private ProtocolParams() {
    }

    /**
     * The url with the account, the package and the app config's version, channel and user id as
     * query parameters; unset values are left out.
     */
    public static String buildUrlParams(String url, String account, String packageName, AppConfig config) {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        append(builder, "account", account);
        append(builder, "pkg", packageName);
        if (config != null) {
            append(builder, "version", config.getVersion());
            append(builder, "channel", config.getChannelId());
            append(builder, "uid", config.getUserId());
        }
        return builder.build().toString();
    }

    /**
     * The url with the base parameters every page takes: the platform and the OS version.
     */
    public static String basePackUrl(String url) {
        return Uri.parse(url).buildUpon()
                .appendQueryParameter("platform", "android")
                .appendQueryParameter("osver", android.os.Build.VERSION.RELEASE)
                .build().toString();
    }

    private static void append(Uri.Builder builder, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            builder.appendQueryParameter(key, value);
        }
    }
}
