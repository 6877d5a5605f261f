package com.iflytek.inputmethod.common.util;

import android.content.Context;
import android.media.AudioManager;

/**
 * Tells the sound settings view whether the phone plays no key sound at all, so it can show its
 * tip.
 */
public class VolumeAdjustUtil {

    /**
     * True when the ringer is silent or on vibrate, or the system stream's volume is 0.
     */
    public static boolean isSystemNoSound(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            return false;
        }
        return audioManager.getRingerMode() != AudioManager.RINGER_MODE_NORMAL
                || audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM) == 0;
    }
}
