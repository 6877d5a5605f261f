/*
 * Drives the media-scan and photo flow for the activity on the given looper. Message 0 shows a
 * cancellable progress dialog, 1 ends the scan and opens the photo or shows an error, 2 opens the
 * gallery, and 4 retries handling a photo intent. ScanSdFilesReceiver sends 0 and 1. Messages are
 * dropped once the activity is gone or finished, or after CancelScanListener sets the shared
 * cancelled flag.
 */
package app;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.iflytek.inputmethod.common.view.dialog.DialogUtils;
import com.iflytek.inputmethod.setting.userdefine.skin.UserDefineHelperActivity;

import java.lang.ref.WeakReference;

public class ScanSdCardHandler extends Handler
{
    boolean cancelled;
    private int retryCount;
    /**
     * A weak reference, so a queued message does not keep a closed activity in memory.
     */
    private WeakReference activityRef;

    public ScanSdCardHandler(Looper looper, UserDefineHelperActivity activity)
    {
        super(looper);
        cancelled = false;
        retryCount = 0;
        activityRef = new WeakReference(activity);
    }

    public void handleMessage(Message message)
    {
        UserDefineHelperActivity activity;
        activity = (UserDefineHelperActivity)activityRef.get();
        if(activity == null)
            return;
        if(UserDefineHelperActivity.isActivityFinished(activity))
            return;
        // The flag is only reset inside case 0, which this return precedes, so after a cancel
        // every later message is ignored by this handler.
        if(cancelled)
            return;
        switch(message.what)
        {
        case 0:
            cancelled = false;
            UserDefineHelperActivity.setScanDialog(activity, DialogUtils.createIndeterminateProgressDlg(activity, activity.getString(dst.scan_sd_card_titile), activity.getString(dst.scan_sd_card_msg), new CancelScanListener(this, activity), activity.getString(dst.button_text_cancel)));
            // ResetOnDismissListener reports the close however the dialog goes away, including
            // after a cancel.
            UserDefineHelperActivity.getScanDialog(activity).setOnDismissListener(new ResetOnDismissListener(this, activity));
            UserDefineHelperActivity.getScanDialog(activity).show();
            break;

        case 1:
            // The reference is cleared after unregistering, so a second message 1 skips this step.
            if(UserDefineHelperActivity.getScanReceiver(activity) != null)
            {
                activity.unregisterReceiver(UserDefineHelperActivity.getScanReceiver(activity));
                UserDefineHelperActivity.setScanReceiver(activity, null);
            }
            UserDefineHelperActivity.finishScan(activity);
            Uri uri = UserDefineHelperActivity.findPhotoUri(UserDefineHelperActivity.getPhotoPath(activity));
            // With a URI the photo opens; otherwise the failure dialog is shown, and dismissing it
            // finishes the activity.
            if(uri != null)
            {
                UserDefineHelperActivity.openPhoto(activity, uri, 3, null);
                break;
            }
            UserDefineHelperActivity.showErrorDialog(activity, activity.getString(dst.scan_photo_fail), 900018, new FinishOnPhotoFailListener(this, activity));
            break;

        case 2:
            // obj must be a Uri, or this cast throws.
            Uri galleryUri = (Uri)message.obj;
            UserDefineHelperActivity.openGallery(activity, activity, activity.getString(dst.gallery_name), galleryUri);
            break;

        case 4:
            // retried up to 10 times before giving up with an error dialog
            if(retryCount < 10)
            {
                // A success resets the count and each failure adds one. Nothing re-posts message 4
                // here, so each retry needs a new message from elsewhere.
                if(UserDefineHelperActivity.handlePhotoIntent(activity, (Intent)message.obj, message.arg1))
                    retryCount = 0;
                else
                    retryCount = 1 + retryCount;
            } else
            {
                // After ten failures, the eleventh message lands here, resets the count to 0 and
                // shows the dialog whose dismissal finishes the activity.
                retryCount = 0;
                UserDefineHelperActivity.showErrorDialog(activity, activity.getString(dst.scan_photo_fail), 900004, new FinishOnRetryFailListener(this, activity));
            }
            break;

        default:
            break;
        }
    }
}
