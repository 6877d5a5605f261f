package com.iflytek.inputmethod.depend.datacollect.testhelper;

import android.content.Context;

import com.iflytek.common.util.log.Logging;

/**
 * Stand-in for the maker's test-helper SDK (not in this build): logs that it was asked.
 */
public class TestHelperWrapper {

    public static void init(Context context) {
        Logging.i("TestHelperWrapper", "test helper not in this build");
    }
}
