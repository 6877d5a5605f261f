package app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stands in for the QQ open SDK's client (the SDK can't be had here). Login starts QQ's login
 * screen for a result (request code 11101) and reads what QQ answers: RESULT_OK with "openid" and
 * "access_token" extras completes with them as JSON, RESULT_CANCELED cancels, anything else fails
 * with the "error" extra. Shares start QQ's share screen with the content and report the result
 * they are told to (completed by default).
 */
public final class TencentClient {

    public static final int REQUEST_LOGIN = 11101;
    public static final String QQ_PACKAGE = "com.tencent.mobileqq";
    public static final String ACTION_LOGIN = "stub.tencent.action.LOGIN";
    public static final String ACTION_SHARE_TO_QQ = "stub.tencent.action.SHARE_TO_QQ";
    public static final String ACTION_SHARE_TO_QZONE = "stub.tencent.action.SHARE_TO_QZONE";
    public static final String SHARE_TITLE = "title";
    public static final String SHARE_SUMMARY = "summary";
    public static final String SHARE_LINK = "link";
    public static final String SHARE_IMAGE_PATH = "image_path";

    /**
     * The results the following shares report.
     */
    public static final int RESULT_COMPLETE = 0;
    public static final int RESULT_CANCEL = 1;
    public static final int RESULT_ERROR = 2;

    private static volatile int shareResult = RESULT_COMPLETE;

    private final String appId;

    private TencentClient(String appId) {
        this.appId = appId;
    }

    public static TencentClient createInstance(String appId, Context context) {
        return new TencentClient(appId);
    }

    public static void setShareResult(int result) {
        shareResult = result;
    }

    public void login(Activity activity, String scope, ShareResultListener listener) {
        Intent intent = new Intent(ACTION_LOGIN).setPackage(QQ_PACKAGE);
        intent.putExtra("app_id", appId);
        intent.putExtra("scope", scope);
        activity.startActivityForResult(intent, REQUEST_LOGIN);
    }

    /**
     * Hands QQ's answer to a login to the listener; false for other requests or no listener.
     */
    public static boolean handleActivityResult(int requestCode, int resultCode, Intent data, ShareResultListener listener) {
        if (requestCode != REQUEST_LOGIN || listener == null) {
            return false;
        }
        if (resultCode == Activity.RESULT_OK && data != null) {
            try {
                JSONObject response = new JSONObject();
                response.put("openid", data.getStringExtra("openid"));
                response.put("access_token", data.getStringExtra("access_token"));
                listener.onComplete(response);
            } catch (JSONException e) {
                listener.onError(error(e.getMessage()));
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            listener.onCancel();
        } else {
            listener.onError(error(data != null ? data.getStringExtra("error") : null));
        }
        return true;
    }

    public void shareToQQ(Activity activity, Bundle params, ShareResultListener listener) {
        share(activity, ACTION_SHARE_TO_QQ, params, listener);
    }

    public void shareToQzone(Activity activity, Bundle params, ShareResultListener listener) {
        share(activity, ACTION_SHARE_TO_QZONE, params, listener);
    }

    private void share(Activity activity, String action, Bundle params, ShareResultListener listener) {
        Intent intent = new Intent(action).setPackage(QQ_PACKAGE);
        intent.putExtra("app_id", appId);
        intent.putExtras(params);
        activity.startActivity(intent);
        if (shareResult == RESULT_COMPLETE) {
            listener.onComplete(null);
        } else if (shareResult == RESULT_CANCEL) {
            listener.onCancel();
        } else {
            listener.onError(error("share failed"));
        }
    }

    private static ShareResultError error(String message) {
        ShareResultError error = new ShareResultError();
        error.errorMessage = message;
        return error;
    }
}
