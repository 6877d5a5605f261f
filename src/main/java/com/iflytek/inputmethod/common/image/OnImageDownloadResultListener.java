package com.iflytek.inputmethod.common.image;

/**
 * Told on the main thread when an image download ends: the local file it was saved to, or the
 * error (the HTTP code, or -1). ShareHelper downloads the images of its shares with it.
 */
public interface OnImageDownloadResultListener {

    void onFinish(String url, String path);

    void onError(String url, int errorCode);
}
