package com.iflytek.inputmethod.common.image;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.util.LruCache;

import com.iflytek.sdk.thread.AsyncExecutor;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The app's image loader (FlyApp creates it per process and passes memory warnings on): it holds
 * the loaded images in a memory cache of an eighth of the heap, emptied on low memory and trimmed
 * by the system's trim level. load fetches an image URL in the background (a cached one at once)
 * and answers on the main thread; the menu's notice items use it.
 */
public class ImageLoader {
    private static volatile ImageLoader wrapper;

    private final LruCache<String, Bitmap> memoryCache;

    private ImageLoader() {
        int maxKb = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
        memoryCache = new LruCache<String, Bitmap>(maxKb) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount() / 1024;
            }
        };
    }

    public static synchronized void initWrapper() {
        if (wrapper == null) {
            wrapper = new ImageLoader();
        }
    }

    public static boolean isInit() {
        return wrapper != null;
    }

    public static ImageLoader getWrapper() {
        return wrapper;
    }

    public void lowMemory(Context context) {
        memoryCache.evictAll();
    }

    /**
     * In the background or worse the cache is emptied; while running low it is halved.
     */
    public void trimMemory(Context context, int level) {
        if (level >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) {
            memoryCache.evictAll();
        } else if (level >= ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW) {
            memoryCache.trimToSize(memoryCache.maxSize() / 2);
        }
    }

    /**
     * Loads the image at the URL and hands it to the listener on the main thread; a failed fetch
     * or an undecodable answer reports onError with the HTTP code (or -1).
     */
    public void load(Context context, final String url, final OnImageLoadResultListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        Bitmap cached = url == null ? null : memoryCache.get(url);
        if (cached != null) {
            listener.onFinish(url, cached);
            return;
        }
        AsyncExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                int code = -1;
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    code = connection.getResponseCode();
                    if (code == HttpURLConnection.HTTP_OK) {
                        try (InputStream in = connection.getInputStream()) {
                            bitmap = BitmapFactory.decodeStream(in);
                        }
                    }
                } catch (Exception e) {
                    bitmap = null;
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
                final Bitmap result = bitmap;
                final int resultCode = code;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            memoryCache.put(url, result);
                            listener.onFinish(url, result);
                        } else {
                            listener.onError(url, resultCode);
                        }
                    }
                });
            }
        });
    }

    /**
     * Shows the placeholder in the view, then the image at the URL once loaded (the speech
     * sticker bar); a failed load leaves the placeholder.
     */
    public void load(Context context, String url, int placeholderId, final ImageView view) {
        view.setImageResource(placeholderId);
        view.setTag(url);
        load(context, url, new OnImageLoadResultListener() {
            @Override
            public void onFinish(String loaded, Bitmap bitmap) {
                // A view rebound to another URL meanwhile keeps its own.
                if (loaded.equals(view.getTag())) {
                    view.setImageBitmap(bitmap);
                }
            }

            @Override
            public void onError(String loaded, int code) {
            }
        });
    }
}
