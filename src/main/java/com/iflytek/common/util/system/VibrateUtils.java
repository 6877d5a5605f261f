package com.iflytek.common.util.system;

import android.content.Context;
import android.os.VibrationEffect;
import android.os.Vibrator;

/**
 * The key-press vibration of the keyboard and its panels.
 */
public final class VibrateUtils {

    private VibrateUtils() {
    }

    /**
     * Vibrates for duration milliseconds; a duration of 0 or less takes the vibrate level (the
     * settings slider value) as the milliseconds. Nothing happens for a level of 0 or less or
     * without a vibrator.
     */
    public static void vibrateKeyDown(Context context, int duration, int level) {
        if (context == null || level <= 0) {
            return;
        }
        long millis = duration > 0 ? duration : level;
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(VibrationEffect.createOneShot(millis, VibrationEffect.DEFAULT_AMPLITUDE));
        }
    }
}
