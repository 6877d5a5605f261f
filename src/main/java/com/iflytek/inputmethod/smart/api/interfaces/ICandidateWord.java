package com.iflytek.inputmethod.smart.api.interfaces;

/**
 * One candidate of a DecodeResult.
 */
public interface ICandidateWord {

    String getWord();
}
