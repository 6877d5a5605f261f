/*
 * Shares through a named app once an image download ends. Each callback dismisses the helper's
 * wait dialog and calls ShareUtils.shareByNamedApp with the helper's mContext and the captured
 * fields. It passes the downloaded path on success and null on error.
 */
package app;

import com.iflytek.inputmethod.common.image.OnImageDownloadResultListener;
import com.iflytek.inputmethod.share.ShareHelper;
import com.iflytek.inputmethod.share.ShareUtils;

public class NamedAppShareDownloadListener implements OnImageDownloadResultListener {
    final ShareHelper helper;
    final String title;
    final String summary;
    final String link;
    final String picUrl;
    /**
     * Forwarded unchanged to shareByNamedApp in both callbacks.
     */
    final String appName;
    final String source;
    final boolean shareFlag;

    public NamedAppShareDownloadListener(ShareHelper helper, String title, String summary, String link, String picUrl, String appName, String source, boolean shareFlag) {
        this.helper = helper;
        this.title = title;
        this.summary = summary;
        this.link = link;
        this.picUrl = picUrl;
        this.appName = appName;
        this.source = source;
        this.shareFlag = shareFlag;
    }

    @Override
    public void onFinish(String url, String path) {
        this.helper.dismissWaitDialog();
        // The context is read from the helper's mContext when the callback fires, not captured in
        // the constructor, so it reflects that field's value at that moment.
        ShareUtils.shareByNamedApp(this.helper.mContext, this.title, this.summary, this.link, this.picUrl, this.appName, this.source, path, this.shareFlag);
    }

    @Override
    public void onError(String url, int errorCode) {
        this.helper.dismissWaitDialog();
        ShareUtils.shareByNamedApp(this.helper.mContext, this.title, this.summary, this.link, this.picUrl, this.appName, this.source, null, this.shareFlag);
    }
}
