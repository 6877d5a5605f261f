/*
 * Finishes the activity when the error dialog is dismissed, however it is closed.
 * ScanSdCardHandler shows that dialog when a finished scan finds no photo URI.
 */
package app;

import android.content.DialogInterface;

import com.iflytek.inputmethod.setting.userdefine.skin.UserDefineHelperActivity;

class FinishOnPhotoFailListener
    implements android.content.DialogInterface.OnDismissListener
{

    final ScanSdCardHandler handler;
    final UserDefineHelperActivity activity;

    FinishOnPhotoFailListener(ScanSdCardHandler handler, UserDefineHelperActivity activity)
    {
        this.handler = handler;
        this.activity = activity;
    }

    public void onDismiss(DialogInterface dialog)
    {
        activity.finish();
    }
}
