package app;

import android.content.DialogInterface;

import com.iflytek.inputmethod.setting.userdefine.skin.UserDefineHelperActivity;

/**
 * Dismiss listener for the error dialog shown when retries run out. Closing the dialog by any path
 * finishes the activity.
 */
class FinishOnRetryFailListener
    implements android.content.DialogInterface.OnDismissListener
{

    final ScanSdCardHandler handler;
    final UserDefineHelperActivity activity;

    FinishOnRetryFailListener(ScanSdCardHandler scansdcardhandler, UserDefineHelperActivity userdefinehelperactivity)
    {
        handler = scansdcardhandler;
        activity = userdefinehelperactivity;
    }

    public void onDismiss(DialogInterface dialoginterface)
    {
        activity.finish();
    }
}
