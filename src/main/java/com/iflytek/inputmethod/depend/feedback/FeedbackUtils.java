package com.iflytek.inputmethod.depend.feedback;

import android.net.Uri;
import android.text.TextUtils;

import com.iflytek.inputmethod.depend.assist.appconfig.AppConfig;

/**
 * Builds the feedback page's URL: the feedback address from the URL settings with the app's
 * identity and the feedback options as query parameters. The feedback function key uses it.
 */
public final class FeedbackUtils {

    private FeedbackUtils() {
    }

    /**
     * The feedback address with the parameters appended, or null without an address.
     */
    public static String getFeedbackUrl(String baseUrl, String params) {
        if (TextUtils.isEmpty(baseUrl)) {
            return null;
        }
        if (TextUtils.isEmpty(params)) {
            return baseUrl;
        }
        return baseUrl + (baseUrl.indexOf('?') >= 0 ? "&" : "?") + params;
    }

    /**
     * The query of the feedback page: the app's identity, whether the page may offer sharing
     * (shareFlag), and the feedback subject with its error code and source when given.
     */
    public static String getFeedbackParam(AppConfig config, int shareFlag, String subject, int errorCode, int from) {
        Uri.Builder builder = new Uri.Builder();
        if (config != null) {
            appendIfSet(builder, "version", config.getVersion());
            appendIfSet(builder, "channel", config.getChannelId());
            appendIfSet(builder, "uid", config.getUserId());
            appendIfSet(builder, "pkg", config.getPackageName());
            appendIfSet(builder, "model", config.getModel());
            appendIfSet(builder, "os", config.getOsVersion());
        }
        builder.appendQueryParameter("share", String.valueOf(shareFlag));
        appendIfSet(builder, "subject", subject);
        if (errorCode != -1) {
            builder.appendQueryParameter("errcode", String.valueOf(errorCode));
        }
        builder.appendQueryParameter("from", String.valueOf(from));
        return builder.build().getEncodedQuery();
    }

    private static void appendIfSet(Uri.Builder builder, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            builder.appendQueryParameter(key, value);
        }
    }
}
