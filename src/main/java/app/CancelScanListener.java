package app;

import android.content.DialogInterface;

import com.iflytek.inputmethod.setting.userdefine.skin.UserDefineHelperActivity;

/**
 * Runs when the user cancels the scan progress dialog.
 */
class CancelScanListener
    implements android.content.DialogInterface.OnCancelListener
{

    final ScanSdCardHandler handler;
    final UserDefineHelperActivity activity;

    CancelScanListener(ScanSdCardHandler scansdcardhandler, UserDefineHelperActivity userdefinehelperactivity)
    {
        handler = scansdcardhandler;
        activity = userdefinehelperactivity;
    }

    public void onCancel(DialogInterface dialoginterface)
    {
        // Set before anything else, so a scan-finished message already queued is ignored by the
        // handler.
        handler.cancelled = true;
        dialoginterface.dismiss();
        UserDefineHelperActivity.onScanDialogClosed(activity);
    }
}
