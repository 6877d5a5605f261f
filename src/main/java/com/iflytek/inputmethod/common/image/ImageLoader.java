package com.iflytek.inputmethod.common.image;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * The app's image loader (FlyApp creates it per process and passes memory warnings on): it holds
 * the loaded images in a memory cache of an eighth of the heap, emptied on low memory and trimmed
 * by the system's trim level. Loading comes with the parts that show images.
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
}
