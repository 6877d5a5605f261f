package com.iflytek.inputmethod.speech.api.interfaces;

/**
 * The speech recognition engine's input side, which the IME hands to the function keys and they
 * pass on to their recognition handler. A started session reports to its listener on the main
 * thread until its last result, an error, or a cancel.
 */
public interface AsrInput {

    /**
     * Starts recording and recognizing; the listener gets the volume and the recognized text.
     */
    void startListening(AsrListener listener);

    /**
     * The speaker has finished: the rest of the text follows as the last result.
     */
    void stopListening();

    /**
     * Drops the session: nothing more is reported.
     */
    void cancel();
}
