/*
 * Download listener for friend shares that forwards a caller-chosen flag and share type to the
 * longer ShareUtils.launchFriendShare overload. It passes the downloaded path on success and null
 * on error. In both cases it dismisses the helper's wait dialog first.
 */
package app;

import android.content.Context;

import com.iflytek.inputmethod.common.image.OnImageDownloadResultListener;
import com.iflytek.inputmethod.share.ShareHelper;
import com.iflytek.inputmethod.share.ShareUtils;

public class FriendShareOptionsListener implements OnImageDownloadResultListener {

    final ShareHelper helper;
    final String title;
    final String summary;
    final String link;
    final String picUrl;
    final String source;
    final String extra;
    final Context context;
    /**
     * Passed unchanged to launchFriendShare, where the sibling listeners hard-code false.
     */
    final boolean shareFlag;
    final int shareType;

    public FriendShareOptionsListener(ShareHelper helper, Context context, String title, String summary, String link, String picUrl, String source, String extra, boolean shareFlag, int shareType) {
        this.helper = helper;
        this.context = context;
        this.title = title;
        this.summary = summary;
        this.link = link;
        this.picUrl = picUrl;
        this.source = source;
        this.extra = extra;
        this.shareFlag = shareFlag;
        this.shareType = shareType;
    }

    @Override
    public void onFinish(String url, String path) {
        this.helper.dismissWaitDialog();
        ShareUtils.launchFriendShare(this.context, this.title, this.summary, this.link, this.picUrl, path, this.source, this.extra, this.shareFlag, this.shareType);
    }

    @Override
    public void onError(String url, int errorCode) {
        this.helper.dismissWaitDialog();
        // The flag and share type stay the same on failure; only the image path becomes null.
        ShareUtils.launchFriendShare(this.context, this.title, this.summary, this.link, this.picUrl, null, this.source, this.extra, this.shareFlag, this.shareType);
    }
}
