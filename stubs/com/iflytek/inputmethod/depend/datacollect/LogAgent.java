package com.iflytek.inputmethod.depend.datacollect;

import android.content.Context;

import com.iflytek.common.util.log.Logging;

import java.util.Map;

/**
 * Stand-in for the statistics SDK's log agent (operation, statistic and ad logs uploaded to the
 * maker's servers, which can't be had here): every log is written to the app's log through
 * Logging under the tag "LogAgent".
 */
public class LogAgent {
    private static final String TAG = "LogAgent";
    private static volatile String processName;
    private static volatile boolean figiInited;

    public static void setProcessInfo(Context context, String name) {
        processName = name;
    }

    public static void setFIGIInited() {
        figiInited = true;
    }

    public static void collectLog(Context context, String tag, String message) {
        Logging.i(TAG, "[" + processName + "] " + tag + ": " + message);
    }

    public static void collectOpLog(String code) {
        Logging.i(TAG, "oplog " + code);
    }

    public static void collectOpLog(Map<String, String> fields) {
        Logging.i(TAG, "oplog " + fields);
    }

    public static void collectOpLog(Map<String, String> fields, String type) {
        Logging.i(TAG, type + " " + fields);
    }

    public static void collectOpLog(String code, Map<String, String> fields, String type) {
        Logging.i(TAG, type + " " + code + " " + fields);
    }

    public static void collectStatLog(String key, int count) {
        Logging.i(TAG, "statlog " + key + " +" + count);
    }

    public static void collectBatchStatLog(String type, String name, Map<String, Integer> counts) {
        Logging.i(TAG, type + " " + name + " " + counts);
    }

    public static void collectAdBackLog(Map<String, String> fields) {
        Logging.i(TAG, "adlog " + fields);
    }
}
