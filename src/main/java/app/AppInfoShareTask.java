/*
 * Holds the ten values of one friend share, plus the helper that performs it, so the share can run
 * later as a Runnable. run passes them unchanged to launchFriendShareOnUiThreadByAppInfo. Every
 * field is final and set once in the constructor, so the call uses the values captured at
 * construction time.
 */
package app;

import android.content.Context;

import com.iflytek.inputmethod.common.image.ImageUrl;
import com.iflytek.inputmethod.share.ShareHelper;

import java.util.List;

public class AppInfoShareTask implements Runnable {
    final ShareHelper helper;
    final Context context;
    final String title;
    final String summary;
    final String link;
    final String picUrl;
    final ImageUrl imageUrl;
    final String source;
    final String extra;
    final int shareType;
    /**
     * Raw List forwarded as it is; its element type is not checked here.
     */
    final List appInfos;

    public AppInfoShareTask(ShareHelper helper, Context context, String title, String summary, String link, String picUrl, ImageUrl imageUrl, String source, String extra, int shareType, List appInfos) {
        this.helper = helper;
        this.context = context;
        this.title = title;
        this.summary = summary;
        this.link = link;
        this.picUrl = picUrl;
        this.imageUrl = imageUrl;
        this.source = source;
        this.extra = extra;
        this.shareType = shareType;
        this.appInfos = appInfos;
    }

    @Override
    public void run() {
        // The argument order must match the method's parameters exactly, because several adjacent
        // String parameters would accept a swapped value without a compile error.
        this.helper.launchFriendShareOnUiThreadByAppInfo(this.context, this.title, this.summary, this.link, this.picUrl, this.imageUrl, this.source, this.extra, this.shareType, this.appInfos);
    }
}
