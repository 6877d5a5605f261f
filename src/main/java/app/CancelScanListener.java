/*
 * Handles cancelling the scan progress dialog. It sets the handler's cancelled flag, so
 * ScanSdCardHandler ignores every later message, then dismisses the dialog and reports the close
 * to the activity.
 */
package app;

import android.content.DialogInterface;

import com.iflytek.inputmethod.setting.userdefine.skin.UserDefineHelperActivity;

class CancelScanListener
    implements android.content.DialogInterface.OnCancelListener
{

    final ScanSdCardHandler handler;
    final UserDefineHelperActivity activity;

    CancelScanListener(ScanSdCardHandler handler, UserDefineHelperActivity activity)
    {
        this.handler = handler;
        this.activity = activity;
    }

    public void onCancel(DialogInterface dialog)
    {
        // This is set before dismissing, so a scan message still queued cannot act once the user
        // has cancelled.
        handler.cancelled = true;
        dialog.dismiss();
        UserDefineHelperActivity.onScanDialogClosed(activity);
    }
}
