/*
 * Follows the same download-then-share flow as FriendShareDownloadListener, except that a failed
 * download passes null where the image path goes. Both callbacks dismiss the helper's wait dialog
 * before calling ShareUtils.launchFriendShare with the captured fields and a fixed false flag.
 */
package app;

import android.content.Context;

import com.iflytek.inputmethod.common.image.OnImageDownloadResultListener;
import com.iflytek.inputmethod.share.ShareHelper;
import com.iflytek.inputmethod.share.ShareUtils;

public class FriendShareNoFallbackListener implements OnImageDownloadResultListener {

    final ShareHelper helper;
    final String title;
    final String summary;
    final String link;
    final String picUrl;
    final String source;
    final String extra;
    final Context context;

    public FriendShareNoFallbackListener(ShareHelper shareHelper, Context context, String title, String summary, String link, String picUrl, String source, String extra) {
        this.helper = shareHelper;
        this.context = context;
        this.title = title;
        this.summary = summary;
        this.link = link;
        this.picUrl = picUrl;
        this.source = source;
        this.extra = extra;
    }

    @Override
    public void onFinish(String url, String path) {
        // Dismissing first means the dialog is already closed even if the share call throws.
        this.helper.dismissWaitDialog();
        ShareUtils.launchFriendShare(this.context, this.title, this.summary, this.link, this.picUrl, path, this.source, this.extra, false);
    }

    @Override
    public void onError(String url, int errorCode) {
        this.helper.dismissWaitDialog();
        // url and errorCode are ignored; only the fact that the download failed matters.
        ShareUtils.launchFriendShare(this.context, this.title, this.summary, this.link, this.picUrl, null, this.source, this.extra, false);
    }
}
