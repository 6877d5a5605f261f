/*
 * Fetches an image over HTTP on a background executor and reports the decoded bitmap or a numeric
 * error to a listener on the main thread. loadDrawable checks the URL, opens the connection with
 * fixed timeouts, requires status 200, decodes the body and posts onFinish; each failure posts
 * through postError instead. Nothing is cached, so every call downloads again, and the key comes
 * back unchanged so results can be matched to requests.
 */
package com.iflytek.inputmethod.common.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.iflytek.sdk.thread.AsyncExecutor;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Loads an image from a URL off the main thread and hands the bitmap (or an error) to its
 * listener on the main thread. CustomCandNoticeController loads its notice pictures with it.
 */
public class NetImageLoader {

    /**
     * The error codes onError gets: no URL, the server's answer was not 200, the body was no
     * image, or the connection failed.
     */
    public static final int ERROR_NO_URL = 1;
    public static final int ERROR_HTTP = 2;
    public static final int ERROR_DECODE = 3;
    public static final int ERROR_IO = 4;

    /**
     * Bound to the main looper at construction, so callbacks run on the main thread whichever
     * thread built this loader.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public NetImageLoader(Context context) {
    }

    public void loadDrawable(final String key, final String url, final OnImageLoadResultListener listener) {
        // The no-URL error is posted rather than called directly, so the listener runs only after
        // loadDrawable has returned.
        if (url == null || url.isEmpty()) {
            postError(key, ERROR_NO_URL, listener);
            return;
        }
        AsyncExecutor.execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    // Connecting and reading each wait up to 10000 ms before throwing, and that
                    // exception lands in the catch as ERROR_IO.
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        postError(key, ERROR_HTTP, listener);
                        return;
                    }
                    final Bitmap bitmap;
                    try (InputStream in = connection.getInputStream()) {
                        bitmap = BitmapFactory.decodeStream(in);
                    }
                    // BitmapFactory returns null for bytes it cannot decode, for example a text
                    // page served with status 200.
                    if (bitmap == null) {
                        postError(key, ERROR_DECODE, listener);
                        return;
                    }
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFinish(key, bitmap);
                        }
                    });
                } catch (Exception e) {
                    postError(key, ERROR_IO, listener);
                } finally {
                    // Also runs after the early returns, so every connection that was opened is
                    // released.
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        });
    }

    private void postError(final String key, final int errorCode, final OnImageLoadResultListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(key, errorCode);
            }
        });
    }
}
