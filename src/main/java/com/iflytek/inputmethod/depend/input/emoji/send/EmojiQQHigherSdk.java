/*
 * Sends an image file to the app whose package name comes from the setting_qq_package resource. On
 * Q and above it copies the image to a fresh file in a temp folder and shares that copy through a
 * FileProvider content Uri with a read grant. Below Q it shares a file Uri to the original.
 * Returns true once the intent is handed to ShareUtils. Returns false for an empty path, a missing
 * or empty file, a failed copy, or any exception.
 */
package com.iflytek.inputmethod.depend.input.emoji.send;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import app.dst;

import com.iflytek.common.util.io.FileUtils;
import com.iflytek.common.util.system.SdCardUtils;
import com.iflytek.inputmethod.common.util.DeviceUtil;
import com.iflytek.inputmethod.depend.datacollect.crash.CrashHelper;
import com.iflytek.inputmethod.depend.input.emoji.EmojiUtils;
import com.iflytek.inputmethod.depend.main.services.IImeShow;
import com.iflytek.inputmethod.share.ShareUtils;

import java.io.File;
import java.util.UUID;

/**
 * 使用QQ的sdk处理表情发送
 */
public class EmojiQQHigherSdk extends EmojiQQMMHandler {

    /**
     * EmojiTIMSdk computes this same path, so a send from either class wipes the other's copy.
     */
    public static final String BASE_IMAGE_DIR = SdCardUtils.getExternalStorageDirectory() + File.separator + "iFlyIME" + File.separator + "tmp";

    public EmojiQQHigherSdk(IImeShow showService, Context context) {
        super(showService, context);
    }

    @Override
    public boolean sendImageToQQMM(String expPath) {
        boolean isSuccess = false;
        try {
            if (!TextUtils.isEmpty(expPath)) {
                // The flag is set before the file checks, so it stays set even when the method
                // then returns false.
                EmojiUtils.setQQPicAutoSend(true);
                File imageFile = new File(expPath);

                if (imageFile.exists() && imageFile.length() > 0) {
                    DoutuLianXiangHelper.createNoMedia(expPath);
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("image/*");
                    // androidQ之前这样写没问题,androidQ需要特殊处理一下
                    if (DeviceUtil.isAndroidVersionOverQ()) {
                        // A random name gives each copy a distinct Uri.
                        String uuid = UUID.randomUUID().toString();
                        // Deleting and recreating the folder means only the latest copy exists,
                        // and earlier copies are removed on each send.
                        FileUtils.deleteFile(BASE_IMAGE_DIR);
                        FileUtils.createNewFileDir(BASE_IMAGE_DIR);
                        String destName = BASE_IMAGE_DIR + File.separator + uuid;
                        FileUtils.copyFile(expPath, destName, true);
                        File file = new File(destName);
                        // If the copy failed or came out empty, the method returns before any
                        // intent is launched.
                        if (!file.exists() || file.length() <= 0) {
                            return false;
                        }
                        Uri uri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileProvider", file);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.putExtra(Intent.EXTRA_STREAM, uri);
                    } else {
                        // Below Q, the original file is shared directly.
                        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(imageFile));
                    }
                    // The package comes from a resource, while the activity class name is fixed.
                    String pkg = mContext.getString(dst.setting_qq_package);
                    ComponentName componentName = new ComponentName(pkg, "com.tencent.mobileqq.activity.JumpActivity");
                    intent.setComponent(componentName);
                    ShareUtils.shareAppByIntent(mContext, intent, mContext.getString(dst.share));
                    // True means only that the intent was passed on, not that the target app
                    // received the image.
                    isSuccess = true;
                }
            }

        } catch (Exception e) {
            // The exception is wrapped and passed to CrashHelper. If that call returns, isSuccess
            // is still false.
            CrashHelper.throwCatchException(new RuntimeException("send image to QQ failed. ", e));
        }
        return isSuccess;
    }
}
