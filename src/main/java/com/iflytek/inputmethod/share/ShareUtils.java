package com.iflytek.inputmethod.share;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.iflytek.sdk.thread.AsyncExecutor;
import com.iflytek.sdk.thread.Priority;

import java.io.File;

import app.NamedAppShareTask;
import app.ShareContentType;

import stub.tencent.WXEmojiShareApi;

/**
 * Shares from the keyboard through the system's share sheet; the "share to friends" function key
 * shares the app's link; the emoji senders share an image to a chat app's own share activity.
 */
public final class ShareUtils {

    private ShareUtils() {
    }

    /**
     * Opens the share sheet with the link as plain text, as a new task (the IME has none).
     */
    public static void launchFriendShare(String url, Context context) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, url);
        Intent chooser = Intent.createChooser(send, null);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

    /**
     * Starts the share intent as a new task: straight at its activity when it names one (a
     * missing app throws ActivityNotFoundException), else through the share sheet with the title.
     */
    public static void shareAppByIntent(Context context, Intent intent, String title) {
        Intent start = intent.getComponent() != null ? intent : Intent.createChooser(intent, title);
        start.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(start);
    }

    /**
     * Whether WeChat is installed, so its share API can be used.
     */
    public static boolean isPhoneSupportWXApi(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Sends the emoji file to WeChat through its share API (scene 0 is the chat) with a
     * thumbnail of the given size; false when it was not sent.
     */
    public static boolean emojiShareByWX(String path, int scene, int thumbWidth, int thumbHeight) {
        return WXEmojiShareApi.sendEmoji(path, scene, thumbWidth, thumbHeight);
    }

    /**
     * Shares to the app whose package is appName: the image at imagePath (a content URI through
     * the app's FileProvider) with the title, summary and link as text, or the text alone when
     * there is no image. NamedAppShareTask calls it once the image is copied to the download
     * folder.
     */
    public static void shareByNamedAppInner(Context context, String title, String summary, String link, String picUrl,
                                            String source, String appName, String imagePath, boolean shareFlag) {
        Intent intent = buildShareIntent(context, ShareContentType.IMAGE.ordinal(), title, summary, link, imagePath);
        if (!TextUtils.isEmpty(appName)) {
            intent.setPackage(appName);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Shares to the app whose package is appName, the image (when there is one) first copied to the
     * download folder in the background from Android 10 on (NamedAppShareTask).
     */
    public static void shareByNamedApp(Context context, String title, String summary, String link, String picUrl,
                                       String appName, String source, String imagePath, boolean shareFlag) {
        if (Build.VERSION.SDK_INT > 28 && !TextUtils.isEmpty(imagePath)) {
            AsyncExecutor.execute(new NamedAppShareTask(imagePath, context, title, summary, link, picUrl, source, appName,
                    shareFlag), Priority.HIGH);
        } else {
            shareByNamedAppInner(context, title, summary, link, picUrl, source, appName, imagePath, shareFlag);
        }
    }

    /**
     * Shares the title, summary, link and the image at imagePath (none when null) through the share
     * sheet.
     */
    public static void launchFriendShare(Context context, String title, String summary, String link, String picUrl,
                                         String imagePath, String source, String extra, boolean shareFlag) {
        launchFriendShare(context, title, summary, link, picUrl, imagePath, source, extra, shareFlag,
                ShareContentType.IMAGE.ordinal());
    }

    /**
     * Shares the content of shareType (a ShareContentType ordinal) through the share sheet.
     */
    public static void launchFriendShare(Context context, String title, String summary, String link, String picUrl,
                                         String imagePath, String source, String extra, boolean shareFlag, int shareType) {
        shareAppByIntent(context, buildShareIntent(context, shareType, title, summary, link, imagePath), title);
    }

    /**
     * A send intent of the ShareContentType with that ordinal: TEXT the title and summary,
     * WEBPAGE also the link, IMAGE also the image at imagePath as a content URI through the app's
     * FileProvider (the text alone when there is no such file).
     */
    static Intent buildShareIntent(Context context, int shareType, String title, String summary, String link, String imagePath) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        StringBuilder text = new StringBuilder();
        String[] parts = shareType == ShareContentType.TEXT.ordinal() ? new String[]{title, summary} : new String[]{title, summary, link};
        for (String part : parts) {
            if (!TextUtils.isEmpty(part)) {
                if (text.length() > 0) {
                    text.append('\n');
                }
                text.append(part);
            }
        }
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra(Intent.EXTRA_SUBJECT, title);
        }
        File image = shareType != ShareContentType.IMAGE.ordinal() || TextUtils.isEmpty(imagePath) ? null : new File(imagePath);
        if (image != null && image.isFile()) {
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", image);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.setType("text/plain");
        }
        return intent;
    }
}
