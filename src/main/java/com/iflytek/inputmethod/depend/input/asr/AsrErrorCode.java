package com.iflytek.inputmethod.depend.input.asr;

/**
 * Kinds of the speech engine's error codes. SpeechSettingController sorts each error by it: the
 * local (offline) engine's codes get the local error tip and dialog.
 */
public final class AsrErrorCode {

    /**
     * The local engine reports 8000xx from 800010 on; below that are the recorder's (800001) and
     * the online session's (800004) codes.
     */
    private static final int LOCAL_ENGINE_FIRST = 800010;
    private static final int LOCAL_ENGINE_LAST = 800099;

    private AsrErrorCode() {
    }

    public static boolean isAitalkError(int errorCode) {
        return errorCode >= LOCAL_ENGINE_FIRST && errorCode <= LOCAL_ENGINE_LAST;
    }
}
