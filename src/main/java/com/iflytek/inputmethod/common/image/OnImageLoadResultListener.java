package com.iflytek.inputmethod.common.image;

import android.graphics.Bitmap;

/**
 * Told on the main thread how a NetImageLoader load ended, with the key the load was started
 * with. CustomCandNoticeController listens for its notice images.
 */
public interface OnImageLoadResultListener {

    void onFinish(String key, Bitmap bitmap);

    void onError(String key, int errorCode);
}
