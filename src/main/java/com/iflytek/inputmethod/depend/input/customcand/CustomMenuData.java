package com.iflytek.inputmethod.depend.input.customcand;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;

import com.iflytek.sdk.thread.AsyncExecutor;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * The animation frames of the custom candidate-bar menu icons, kept per icon id under
 * files/CustomMenuData/<icon id>/: frames 0.png, 1.png, ... and an anim.properties with delay,
 * duration, repeat and convert. The candidate list and the input view handler read it.
 */
public class CustomMenuData {

    /**
     * Told on the main thread with an icon's frames; not told when the icon has none.
     */
    public interface OnDataLoadListener {
        void onCustomMenuDataReady(BitmapDrawable[] frameList, int delay, int duration, int repeat,
                                   BitmapDrawable replacement, boolean convert);
    }

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public CustomMenuData(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Loads the frames of iconId off the main thread (or on it, when sync) and hands them to the
     * listener. The last frame is the replacement shown once the animation ends.
     */
    public void getData(final int iconId, boolean sync, final OnDataLoadListener listener) {
        Runnable load = new Runnable() {
            @Override
            public void run() {
                load(iconId, listener);
            }
        };
        if (sync) {
            load.run();
        } else {
            AsyncExecutor.execute(load);
        }
    }

    private void load(int iconId, final OnDataLoadListener listener) {
        File dir = new File(new File(context.getFilesDir(), CustomMenuData.class.getSimpleName()), String.valueOf(iconId));
        final List<BitmapDrawable> frames = new ArrayList<>();
        for (int i = 0; ; i++) {
            // the frames end at the first missing file
            File frame = new File(dir, i + ".png");
            Bitmap bitmap = frame.isFile() ? BitmapFactory.decodeFile(frame.getPath()) : null;
            if (bitmap == null) {
                break;
            }
            frames.add(new BitmapDrawable(context.getResources(), bitmap));
        }
        if (frames.isEmpty()) {
            return;
        }
        final Properties props = new Properties();
        File config = new File(dir, "anim.properties");
        if (config.exists()) {
            try (FileInputStream in = new FileInputStream(config)) {
                props.load(in);
            } catch (IOException e) {
                props.clear();
            }
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onCustomMenuDataReady(frames.toArray(new BitmapDrawable[0]),
                        intValue(props, "delay"), intValue(props, "duration"), intValue(props, "repeat"),
                        frames.get(frames.size() - 1), Boolean.parseBoolean(props.getProperty("convert", "true")));
            }
        });
    }

    private static int intValue(Properties props, String key) {
        try {
            return Integer.parseInt(props.getProperty(key, "0").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
