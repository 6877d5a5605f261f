/*
 * Reports to the activity that the scan progress dialog has closed, on every dismissal. That
 * includes the cancel path, which dismisses the dialog after setting the handler's cancelled flag.
 */
package app;

import android.content.DialogInterface;

import com.iflytek.inputmethod.setting.userdefine.skin.UserDefineHelperActivity;

class ResetOnDismissListener
    implements android.content.DialogInterface.OnDismissListener
{

    final ScanSdCardHandler handler;
    final UserDefineHelperActivity activity;

    ResetOnDismissListener(ScanSdCardHandler handler, UserDefineHelperActivity activity)
    {
        this.handler = handler;
        this.activity = activity;
    }

    public void onDismiss(DialogInterface dialog)
    {
        UserDefineHelperActivity.onScanDialogClosed(activity);
    }
}
