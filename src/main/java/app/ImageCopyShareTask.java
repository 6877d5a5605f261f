/*
 * Runs for DoutuShareDownloadListener. It deletes the copy recorded by the previous share, then
 * copies the downloaded image to a timestamped .jpg under the public Downloads folder. It records
 * that new path in RunConfig for the next run to delete. Finally it launches the share through the
 * outer listener's helper and fields. If the copy fails, the original path is shared and the
 * stored key keeps its old value.
 */
package app;

import android.os.Environment;
import android.text.TextUtils;

import com.iflytek.inputmethod.common.util.FileCopyUtils;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.input.emoji.send.DoutuLianXiangHelper;

import java.io.File;

class ImageCopyShareTask implements Runnable {
    final String imagePath;
    final DoutuShareDownloadListener outer;

    ImageCopyShareTask(DoutuShareDownloadListener outer, String imagePath) {
        this.outer = outer;
        this.imagePath = imagePath;
    }

    @Override
    public void run() {
        // Remove the copy left by the previous share
        String filePath = RunConfig.getString("doutu_qqmm_for_delete", "");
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
        if (TextUtils.isEmpty(fileDir)) {
            fileDir = "/sdcard/Download/";
        }

        // For example, a base of /x/Download/ gives /x/Download/, then the fixed subfolder, then
        // the current time in milliseconds with a .jpg ending.
        String newPath = fileDir + "iFlyIme" + File.separator + System.currentTimeMillis() + ".jpg";
        // Fall back to the original file when the copy fails
        if (!FileCopyUtils.copyFile(this.imagePath, newPath, true)) {
            newPath = this.imagePath;
        } else {
            RunConfig.setString("doutu_qqmm_for_delete", newPath);
        }

        // Cleared before sharing so that a later onError on the same listener can again launch its
        // fallback share.
        this.outer.retrying = false;
        this.outer.helper.launchFrinedShareByType(this.outer.context, this.outer.title, this.outer.summary, this.outer.link, this.outer.picUrl, newPath, null, this.outer.source, this.outer.shareType, this.outer.appList);
    }
}
