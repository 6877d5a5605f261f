package com.iflytek.inputmethod.speech.api.interfaces;

/**
 * The speech recognition engine's input side, which the IME hands to the function keys and they
 * pass on to their recognition handler.
 */
public interface AsrInput {
}
