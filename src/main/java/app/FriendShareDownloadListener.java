/*
 * Each callback first dismisses the helper's wait dialog. It then calls
 * ShareUtils.launchFriendShare with the captured text fields, and the two callbacks differ only in
 * the image argument.
 */
package app;

import android.content.Context;

import com.iflytek.inputmethod.common.image.OnImageDownloadResultListener;
import com.iflytek.inputmethod.share.ShareHelper;
import com.iflytek.inputmethod.share.ShareUtils;

/**
 * Launches the friend share once the image download ends; on error the fallback image is shared instead.
 */
public class FriendShareDownloadListener implements OnImageDownloadResultListener {
    final ShareHelper helper;
    final String title;
    final String summary;
    final String link;
    final String picUrl;
    final String source;
    final String extra;
    /**
     * Used in place of the download result when onError fires; it is passed as it is, so a null
     * given to the constructor stays null.
     */
    final String fallbackImage;
    final Context context;

    public FriendShareDownloadListener(ShareHelper shareHelper, Context context, String title, String summary, String link, String picUrl, String source, String extra, String fallbackImage) {
        this.helper = shareHelper;
        this.context = context;
        this.title = title;
        this.summary = summary;
        this.link = link;
        this.picUrl = picUrl;
        this.source = source;
        this.extra = extra;
        this.fallbackImage = fallbackImage;
    }

    @Override
    public void onFinish(String url, String path) {
        this.helper.dismissWaitDialog();
        // The last argument is fixed to false in both callbacks.
        ShareUtils.launchFriendShare(this.context, this.title, this.summary, this.link, this.picUrl, path, this.source, this.extra, false);
    }

    @Override
    public void onError(String url, int errorCode) {
        this.helper.dismissWaitDialog();
        ShareUtils.launchFriendShare(this.context, this.title, this.summary, this.link, this.picUrl, this.fallbackImage, this.source, this.extra, false);
    }
}
