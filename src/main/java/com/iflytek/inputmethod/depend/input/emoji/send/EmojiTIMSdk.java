/*
 * Sends an image file to the app whose package comes from the setting_tim_package resource. The
 * flow matches the QQ sender: on Q and above it copies the image into a cleared temp folder under
 * a random name and shares it through a FileProvider content Uri, and below Q it shares a file
 * Uri. Unlike that class, it sets no auto-send flag and creates no ".nomedia" marker.
 */
package com.iflytek.inputmethod.depend.input.emoji.send;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import app.dst;

import com.iflytek.common.util.io.FileUtils;
import com.iflytek.common.util.system.SdCardUtils;
import com.iflytek.inputmethod.common.util.DeviceUtil;
import com.iflytek.inputmethod.depend.datacollect.crash.CrashHelper;
import com.iflytek.inputmethod.depend.main.services.IImeShow;
import com.iflytek.inputmethod.share.ShareUtils;

import java.io.File;
import java.util.UUID;

public class EmojiTIMSdk extends EmojiQQMMHandler {

    /**
     * This is the same folder EmojiQQHigherSdk uses, so each class's cleanup also deletes the
     * other's copy.
     */
    public static final String BASE_IMAGE_DIR = SdCardUtils.getExternalStorageDirectory() + File.separator + "iFlyIME" + File.separator + "tmp";

    public EmojiTIMSdk(IImeShow showService, Context context) {
        super(showService, context);
    }

    @Override
    public boolean sendImageToQQMM(String expPath) {
        try {
            // There is no empty-path check. An empty path names no file and ends in false, while a
            // null path throws NullPointerException, which is caught below.
            File imageFile = new File(expPath);

            if (imageFile.exists() && imageFile.length() > 0) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/*");
                // On Q and above the image is copied so that the shared Uri points at a file under
                // the provider folder.
                if (DeviceUtil.isAndroidVersionOverQ()) {
                    String uuid = UUID.randomUUID().toString();
                    // Clearing the folder first keeps only one temporary copy on disk.
                    FileUtils.deleteFile(BASE_IMAGE_DIR);
                    FileUtils.createNewFileDir(BASE_IMAGE_DIR);
                    String destName = BASE_IMAGE_DIR + File.separator + uuid;
                    FileUtils.copyFile(expPath, destName, true);
                    File file = new File(destName);
                    // A failed or empty copy returns false without launching anything.
                    if (!file.exists() || file.length() <= 0) {
                        return false;
                    }

                    Uri uri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileProvider", file);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                } else {
                    intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(imageFile));
                }
                // Only the package differs from the QQ sender; the activity class name is the
                // same.
                String pkg = mContext.getString(dst.setting_tim_package);
                ComponentName componentName = new ComponentName(pkg, "com.tencent.mobileqq.activity.JumpActivity");
                intent.setComponent(componentName);
                ShareUtils.shareAppByIntent(mContext, intent, mContext.getString(dst.share));
                // Returning true reflects that the intent was handed off, not that delivery
                // succeeded.
                return true;
            }
        } catch (Exception e) {
            // The exception is wrapped and passed to CrashHelper, and control falls through to the
            // false return if that call returns.
            CrashHelper.throwCatchException(new RuntimeException("send image to TIM failed. ", e));
        }
        return false;
    }
}
