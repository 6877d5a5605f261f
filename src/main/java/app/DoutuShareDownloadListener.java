/*
 * Handles the end of an image download for a share by type. On success it calls createNoMedia on a
 * non-empty path. It then either shares that path directly or, on SDK levels above 28, hands it to
 * ImageCopyShareTask, which copies the file and finishes the share when it runs. On error it
 * shares with null for both image arguments. The retrying flag is the only mutable state, and
 * ImageCopyShareTask reads and resets it as well as this class.
 */
package app;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.iflytek.inputmethod.common.image.OnImageDownloadResultListener;
import com.iflytek.inputmethod.depend.input.emoji.send.DoutuLianXiangHelper;
import com.iflytek.inputmethod.share.ShareHelper;
import com.iflytek.sdk.thread.AsyncExecutor;
import com.iflytek.sdk.thread.Priority;

import java.util.List;

public class DoutuShareDownloadListener implements OnImageDownloadResultListener {
    final ShareHelper helper;
    final String title;
    final String summary;
    final String link;
    final String picUrl;
    final String source;
    final Context context;
    final List appList;
    final int shareType;
    /**
     * Limits onError to one fallback share until a share that carries an image path clears it
     * again.
     */
    boolean retrying;

    public DoutuShareDownloadListener(ShareHelper helper, Context context, String title, String summary, String link, String picUrl, String source, int shareType, List appList) {
        this.retrying = false;
        this.helper = helper;
        this.context = context;
        this.title = title;
        this.summary = summary;
        this.link = link;
        this.picUrl = picUrl;
        this.source = source;
        this.shareType = shareType;
        this.appList = appList;
    }

    @Override
    public void onFinish(String url, String path) {
        // An empty path skips createNoMedia but still goes on to the share below.
        if (!TextUtils.isEmpty(path)) {
            DoutuLianXiangHelper.createNoMedia(path);
        }
        try {
            // Above API 28 the image is first copied to the public download folder in the background
            if (Build.VERSION.SDK_INT > 28) {
                // The task keeps a reference to this listener and reads its fields and its
                // retrying flag only when it runs.
                AsyncExecutor.execute(new ImageCopyShareTask(this, path), Priority.HIGH);
            } else {
                retrying = false;
                this.helper.launchFrinedShareByType(this.context, this.title, this.summary, this.link, this.picUrl, path, null, this.source, this.shareType, this.appList);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onError(String url, int errorCode) {
        // Share without an image only once
        if (!retrying) {
            retrying = true;
            // Passes null for both the path and the ImageUrl argument.
            this.helper.launchFrinedShareByType(this.context, this.title, this.summary, this.link, this.picUrl, null, null, this.source, this.shareType, this.appList);
        }
    }
}
