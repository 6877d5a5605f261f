package com.iflytek.inputmethod.depend.process;

import android.content.Context;

import com.iflytek.common.util.system.PackageUtils;

/**
 * Which of the app's processes this is (FlyApp asks before per-process setup).
 */
public class ProcessUtils {
    public static final String ASSIST_PROCESS = "com.iflytek.inputmethod.assist";

    public static boolean isAssistProcess(Context context) {
        return ASSIST_PROCESS.equals(PackageUtils.getProcessName(context));
    }
}
