package com.iflytek.inputmethod.common.image;

import android.graphics.Bitmap;

/**
 * Told when ImageLoader or NetImageLoader has loaded an image, or could not (with the HTTP code,
 * or -1), with the URL or key the load was started with.
 */
public interface OnImageLoadResultListener {

    void onFinish(String url, Bitmap bitmap);

    void onError(String url, int code);
}
