package app;

import android.util.Log;

/**
 * The debug log of the FIGI and config layers (BundleFacade, BundleInstaller, BlcConfigImport):
 * lines are written only while debug is on, which BundleFacade sets from the FIGI config, and are
 * passed on to the log collector it hands over.
 */
public final class DebugLog {
    private static volatile boolean sDebug = false;
    private static volatile FigiLogCollector sLogCollect;

    private DebugLog() {
    }

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    public static boolean isDebug() {
        return sDebug;
    }

    public static void setLogCollect(FigiLogCollector logCollect) {
        sLogCollect = logCollect;
    }

    public static void log(String tag, String msg) {
        if (sDebug) {
            Log.d(tag, String.valueOf(msg));
            FigiLogCollector logCollect = sLogCollect;
            if (logCollect != null) {
                logCollect.collect(tag, String.valueOf(msg));
            }
        }
    }
}
