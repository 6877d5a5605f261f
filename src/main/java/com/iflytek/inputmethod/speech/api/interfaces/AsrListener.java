package com.iflytek.inputmethod.speech.api.interfaces;

/**
 * What a speech session started on AsrInput reports, on the main thread.
 */
public interface AsrListener {

    /**
     * The recording volume, 0 to 100.
     */
    void onVolumeChanged(int volume);

    /**
     * Newly recognized text, following what was reported before; isLast ends the session.
     */
    void onResult(String text, boolean isLast);

    /**
     * The session failed with this code (the codes of AsrErrorCode) and ends.
     */
    void onError(int errorCode);
}
