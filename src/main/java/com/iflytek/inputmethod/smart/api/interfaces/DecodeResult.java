package com.iflytek.inputmethod.smart.api.interfaces;

/**
 * The engine's latest result: the composing text, the candidates and the text the last input
 * committed. Read by DecodeSession, the input view handler and the function keys.
 */
public interface DecodeResult {

    /**
     * One of SmartResultType's types.
     */
    int getResultType();

    String getComposingText();

    /**
     * The text the last input committed, or null when it committed nothing.
     */
    String getCommitText();

    int getCandidateWordCount();

    ICandidateWord getCandidateWord(int index);

    int getCloudResultsCount();

    /**
     * Whether no typed spelling is pending (nothing left to commit as fixed text).
     */
    boolean isSpellEmpty();

    /**
     * The spelling hint for the current composition, or null when the engine has none.
     */
    String getPinyinTip();
}
