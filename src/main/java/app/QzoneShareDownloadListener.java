/*
 * Follows the same pattern as QqShareDownloadListener but calls helper.shareByQzoneInQQ. Each
 * callback dismisses the wait dialog and then shares with the downloaded path on success or null
 * on error, along with the captured Activity, text fields and flag.
 */
package app;

import android.app.Activity;

import com.iflytek.inputmethod.common.image.OnImageDownloadResultListener;
import com.iflytek.inputmethod.share.ShareHelper;

public class QzoneShareDownloadListener implements OnImageDownloadResultListener {
    final ShareHelper helper;
    final Activity activity;
    final String title;
    final String summary;
    final String link;
    final boolean shareFlag;

    public QzoneShareDownloadListener(ShareHelper shareHelper, Activity activity, String title, String summary, String link, boolean shareFlag) {
        this.helper = shareHelper;
        this.activity = activity;
        this.title = title;
        this.summary = summary;
        this.link = link;
        this.shareFlag = shareFlag;
    }

    @Override
    public void onFinish(String url, String path) {
        this.helper.dismissWaitDialog();
        // In both callbacks the dialog is dismissed before the share call, as in the other
        // download listeners.
        this.helper.shareByQzoneInQQ(this.activity, this.title, this.summary, this.link, path, this.shareFlag);
    }

    @Override
    public void onError(String url, int errorCode) {
        this.helper.dismissWaitDialog();
        this.helper.shareByQzoneInQQ(this.activity, this.title, this.summary, this.link, null, this.shareFlag);
    }
}
