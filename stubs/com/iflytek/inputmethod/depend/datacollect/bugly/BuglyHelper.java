package com.iflytek.inputmethod.depend.datacollect.bugly;

/**
 * Stand-in for the crash SDK switch: the SDK is not in this build, so it is never open.
 */
public class BuglyHelper {

    public static boolean isBuglyOpen() {
        return false;
    }
}
