package com.iflytek.inputmethod.depend.integral.util;

import android.content.Context;
import android.net.Uri;

import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.config.settings.AssistSettings;

/**
 * The parameters of the integral mall's URL. The integral mall function key uses it; an empty
 * result means the user is not logged in, and the key opens the user centre instead.
 */
public final class IntegralUtils {

    private IntegralUtils() {
    }

    /**
     * "uid=..&pkg=..&ts=.." for the logged-in user, or "" without a user id (none, or "0") or
     * without the assist service.
     */
    public static String getBaseParams(Context context, String timestamp, AssistProcessService service) {
        String userId = AssistSettings.getString("setting_user_id");
        if (service == null || userId == null || userId.length() == 0 || "0".equals(userId)) {
            return "";
        }
        return new Uri.Builder()
                .appendQueryParameter("uid", userId)
                .appendQueryParameter("pkg", context.getPackageName())
                .appendQueryParameter("ts", timestamp)
                .build().getEncodedQuery();
    }
}
