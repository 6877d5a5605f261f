package com.iflytek.inputmethod.common.image;

import android.graphics.Bitmap;

/**
 * Told when ImageLoader has loaded an image URL, or could not (with the HTTP code, or -1).
 */
public interface OnImageLoadResultListener {

    void onFinish(String url, Bitmap bitmap);

    void onError(String url, int code);
}
