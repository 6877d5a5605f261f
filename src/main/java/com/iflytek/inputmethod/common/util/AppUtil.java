package com.iflytek.inputmethod.common.util;

import android.app.Application;

/**
 * Holds the process's Application, handed in by FlyApp once the process is set up.
 */
public class AppUtil {

    private static volatile Application sApplication;

    public static void setApplication(Application application) {
        sApplication = application;
    }
}
