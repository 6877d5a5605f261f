/*
 * Prepares an image for a named-app share and then calls ShareUtils.shareByNamedAppInner. It first
 * deletes the file recorded under the same RunConfig key that ImageCopyShareTask uses. It then
 * copies imagePath to a timestamped .jpg under the public Downloads folder and records the copy.
 * Because both tasks read and write that one key, a copy made by either task is removed by
 * whichever runs next.
 */
package app;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.iflytek.inputmethod.common.util.FileCopyUtils;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.input.emoji.send.DoutuLianXiangHelper;
import com.iflytek.inputmethod.share.ShareUtils;

import java.io.File;

public final class NamedAppShareTask implements Runnable {
    final String imagePath;
    final Context context;
    final String title;
    final String summary;
    final String link;
    final String picUrl;
    final String source;
    final String extra;
    final boolean shareFlag;

    public NamedAppShareTask(String imagePath, Context context, String title, String summary, String link, String picUrl, String source, String extra, boolean shareFlag) {
        this.imagePath = imagePath;
        this.context = context;
        this.title = title;
        this.summary = summary;
        this.link = link;
        this.picUrl = picUrl;
        this.source = source;
        this.extra = extra;
        this.shareFlag = shareFlag;
    }

    @Override
    public void run() {
        // Remove the copy left by the previous share
        String filePath = RunConfig.getString("doutu_qqmm_for_delete", "");
        // An empty stored value, which is the default, skips cleanup; a recorded file that no
        // longer exists is skipped as well.
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            if (file.exists()) {
                DoutuLianXiangHelper.createNoMedia(filePath);
                file.delete();
            }
        }

        String fileDir;
        try {
            fileDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + File.separator;
        } catch (Throwable e) {
            fileDir = null;
        }
        // Emptiness covers both the caught Throwable case and an empty absolute path.
        if (TextUtils.isEmpty(fileDir)) {
            fileDir = "/sdcard/Download/";
        }

        String newPath = fileDir + "iFlyIme" + File.separator + System.currentTimeMillis() + ".jpg";
        // Fall back to the original file when the copy fails
        if (!FileCopyUtils.copyFile(this.imagePath, newPath, true)) {
            newPath = this.imagePath;
        } else {
            // Only a successful copy is recorded, so the original image is never queued for
            // deletion by the next run.
            RunConfig.setString("doutu_qqmm_for_delete", newPath);
        }

        ShareUtils.shareByNamedAppInner(this.context, this.title, this.summary, this.link, this.picUrl, this.source, this.extra, newPath, this.shareFlag);
    }
}
