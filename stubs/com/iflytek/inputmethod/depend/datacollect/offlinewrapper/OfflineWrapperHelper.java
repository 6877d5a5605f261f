package com.iflytek.inputmethod.depend.datacollect.offlinewrapper;

import android.content.Context;

import com.iflytek.common.util.log.Logging;

/**
 * Stand-in for the offline statistics uploader (its SDK and server are the maker's): it logs the
 * process it was set up in.
 */
public class OfflineWrapperHelper {

    public static void init(Context context, boolean assistProcess) {
        Logging.i("OfflineWrapperHelper", "offline stats in " + (assistProcess ? "assist" : "app") + " process");
    }
}
