package com.iflytek.figi.services;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.iflytek.common.util.log.Logging;

import app.RuntimeConfig;

/**
 * The framework's gate for activity starts (FlyApp.startActivity, HookedContext): an Intent whose
 * data is on the activity blacklist is dropped; any other is started through the caller's
 * callback, or else from the given context.
 */
public class ActivityOrServiceHook {

    /**
     * Starts the activity for a caller that owns the real start call.
     */
    public interface StartActivityCallBack {
        void startActivityForResult(Intent intent, int requestCode, Bundle options);
    }

    public static void startActivityInternal(String tag, Context context, Intent intent, int requestCode,
                                             Bundle options, StartActivityCallBack callBack, Context bundleContext) {
        Uri data = intent.getData();
        if (data != null && RuntimeConfig.activityBlackList != null
                && RuntimeConfig.activityBlackList.contains(data.toString())) {
            Logging.w(tag, "activity start blocked: " + data);
            return;
        }
        if (callBack != null) {
            callBack.startActivityForResult(intent, requestCode, options);
            return;
        }
        Context starter = bundleContext != null ? bundleContext : context;
        if (!(starter instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        starter.startActivity(intent, options);
    }
}
