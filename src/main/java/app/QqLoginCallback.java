package app;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.common.tencent.qq.QQLoginBaseActivity;

import org.json.JSONObject;

/**
 * The QQ login's result for QQLoginBaseActivity: a completed login hands the openid and access
 * token to the activity (unless it is already destroyed); a failed or cancelled one ends it.
 */
public class QqLoginCallback implements ShareResultListener {

    private final QQLoginBaseActivity activity;

    public QqLoginCallback(QQLoginBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Object response) {
        if (activity.mDestroyed || !(response instanceof JSONObject)) {
            return;
        }
        JSONObject json = (JSONObject) response;
        activity.handleLoginCallback(json.optString("openid", null), json.optString("access_token", null));
    }

    @Override
    public void onError(ShareResultError uiError) {
        if (Logging.isDebugLogging()) {
            Logging.d("QqLoginCallback", "QQ login error: " + uiError.errorMessage);
        }
        activity.finish();
    }

    @Override
    public void onCancel() {
        activity.finish();
    }
}
