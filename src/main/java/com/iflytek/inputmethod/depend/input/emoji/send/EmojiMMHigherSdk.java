/*
 * Sends an image file to the mm app. On Q and above it uses an ACTION_SEND intent carrying a
 * FileProvider content Uri, aimed at the app's share activity. Below Q it goes through the
 * ShareUtils WX API path, but only if the phone supports it. Before either path it places a
 * ".nomedia" marker in the image's folder.
 */
package com.iflytek.inputmethod.depend.input.emoji.send;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import app.dst;

import com.iflytek.inputmethod.common.util.DeviceUtil;
import com.iflytek.inputmethod.depend.input.emoji.EmojiUtils;
import com.iflytek.inputmethod.depend.main.services.IImeShow;
import com.iflytek.inputmethod.share.ShareUtils;

import java.io.File;

/**
 * 使用mm的sdk处理表情发送
 */
public class EmojiMMHigherSdk extends EmojiQQMMHandler {

    public EmojiMMHigherSdk(IImeShow showService, Context context) {
        super(showService, context);
    }

    @Override
    public boolean sendImageToQQMM(String expPath) {
        // On the Q path this stays true once the intent is handed to ShareUtils, whatever happens
        // after.
        boolean isSuccess = true;
        File imageFile = new File(expPath);
        // An empty file is treated the same as a missing one: the method returns false without
        // sharing anything.
        if (imageFile.exists() && imageFile.length() > 0) {
            DoutuLianXiangHelper.createNoMedia(expPath);
            if (DeviceUtil.isAndroidVersionOverQ()) {
                // The authority is the package name plus ".fileProvider". getUriForFile throws
                // IllegalArgumentException for files outside the provider's configured paths, and
                // nothing here catches it.
                Uri uri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileProvider", imageFile);
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/*");
                // The read grant is added only when a Uri exists; the extra is still set even when
                // it is null.
                if (uri != null) {
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"));
                // The auto-send flag is set before the share starts.
                EmojiUtils.setWXGifAutoSend(true);
                ShareUtils.shareAppByIntent(mContext, intent, mContext.getString(dst.share));
            } else {
                if (ShareUtils.isPhoneSupportWXApi(mContext)) {
                    EmojiUtils.setWXGifAutoSend(true);
                    // The result of the API call becomes the return value directly.
                    isSuccess = ShareUtils.emojiShareByWX(expPath, 0, 100, 100);
                } else {
                    isSuccess = false;
                }
            }
        }else {
            isSuccess = false;
        }

        return isSuccess;
    }
}
