/*
 * Captures the arguments of one friend share, including an ImageUrl, so that run can later call
 * launchFriendShareOnUiThread on the helper with exactly those values.
 */
package app;

import android.content.Context;

import com.iflytek.inputmethod.common.image.ImageUrl;
import com.iflytek.inputmethod.share.ShareHelper;

public class FriendShareUiTask implements Runnable {
    final ShareHelper helper;
    final Context context;
    final String title;
    final String summary;
    final String link;
    final String picUrl;
    /**
     * Passed along with picUrl; run forwards both and does not choose between them.
     */
    final ImageUrl imageUrl;
    final String source;
    final String extra;

    public FriendShareUiTask(ShareHelper helper, Context context, String title, String summary, String link, String picUrl, ImageUrl imageUrl, String source, String extra) {
        this.helper = helper;
        this.context = context;
        this.title = title;
        this.summary = summary;
        this.link = link;
        this.picUrl = picUrl;
        this.imageUrl = imageUrl;
        this.source = source;
        this.extra = extra;
    }

    @Override
    public void run() {
        // Nothing is checked here; a null captured in the constructor reaches the helper as null.
        this.helper.launchFriendShareOnUiThread(this.context, this.title, this.summary, this.link, this.picUrl, this.imageUrl, this.source, this.extra);
    }
}
