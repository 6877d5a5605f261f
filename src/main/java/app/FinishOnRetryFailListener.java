/*
 * Finishes the activity when the error dialog is dismissed, however it is closed.
 * ScanSdCardHandler shows that dialog after handling a photo intent has failed ten times in a row.
 */
package app;

import android.content.DialogInterface;

import com.iflytek.inputmethod.setting.userdefine.skin.UserDefineHelperActivity;

class FinishOnRetryFailListener
    implements android.content.DialogInterface.OnDismissListener
{

    final ScanSdCardHandler handler;
    final UserDefineHelperActivity activity;

    FinishOnRetryFailListener(ScanSdCardHandler handler, UserDefineHelperActivity activity)
    {
        this.handler = handler;
        this.activity = activity;
    }

    public void onDismiss(DialogInterface dialog)
    {
        activity.finish();
    }
}
