/*
 * Result callback for a share. On completion it sends an action_share_success broadcast through
 * the Activity, with a fixed package-name extra, if the Activity can still be reached. Error and
 * cancel only write debug logs. The public constructor takes a ConstructorMarker that it ignores
 * and delegates to the private one.
 */
package app;

import android.app.Activity;
import android.content.Intent;

import com.iflytek.common.util.log.Logging;

import java.lang.ref.WeakReference;

public final class QqShareListener implements ShareResultListener {
    /**
     * The weak reference does not keep the Activity alive; once the Activity has been collected,
     * onComplete skips the broadcast.
     */
    private WeakReference<Activity> activityRef;

    public QqShareListener(Activity activity, ConstructorMarker marker) {
        this(activity);
    }

    private QqShareListener(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public void onComplete(Object response) {
        if (Logging.isDebugLogging()) {
            Logging.d("QQShareListener", "QQ share complete.");
        }

        Activity activity = this.activityRef.get();
        if (activity != null) {
            Intent intent = new Intent("action_share_success");
            intent.putExtra("share_package_name", "com.tencent.mobileqq");
            activity.sendBroadcast(intent);
        }
    }

    @Override
    public void onError(ShareResultError uiError) {
        if (Logging.isDebugLogging()) {
            Logging.d("QQShareListener", "QQ share has error: " + uiError.errorMessage);
        }
    }

    @Override
    public void onCancel() {
        if (Logging.isDebugLogging()) {
            Logging.d("QQShareListener", "QQ share has been canceled.");
        }
    }
}
