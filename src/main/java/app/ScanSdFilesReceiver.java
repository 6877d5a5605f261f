/*
 * Forwards media-scanner broadcasts to the activity's scan handler. Scan started becomes message 0
 * and scan finished becomes message 1; other actions are only logged. The public activity field
 * has to be assigned before a broadcast arrives, because every step here passes it on. Nothing is
 * forwarded once the activity is finished.
 */
package app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.setting.userdefine.skin.UserDefineHelperActivity;

public class ScanSdFilesReceiver extends BroadcastReceiver
{

    public UserDefineHelperActivity activity;

    public ScanSdFilesReceiver()
    {
    }

    public void onReceive(Context context, Intent intent)
    {
        if(UserDefineHelperActivity.isActivityFinished(activity))
            return;
        String action = intent.getAction();
        if(Logging.isDebugLogging())
            Logging.d("UserDefineHelperActivity", (new StringBuilder()).append("ScanSdFilesReceiver action = ").append(action).toString());
        if(Intent.ACTION_MEDIA_SCANNER_STARTED.equals(action))
            UserDefineHelperActivity.getScanHandler(activity).sendEmptyMessage(0);
        else
        if(Intent.ACTION_MEDIA_SCANNER_FINISHED.equals(action))
            UserDefineHelperActivity.getScanHandler(activity).sendEmptyMessage(1);
    }
}
