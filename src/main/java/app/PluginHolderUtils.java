package app;

import com.iflytek.common.util.log.Logging;

/**
 * Keeps the last function key the keyboard handled and when; FunctionKeyHandler records every key
 * before dispatching it.
 */
public final class PluginHolderUtils {

    private static int lastKeyCode;
    private static long lastKeyTime;

    private PluginHolderUtils() {
    }

    public static synchronized void record(int keyCode) {
        lastKeyCode = keyCode;
        lastKeyTime = System.currentTimeMillis();
        if (Logging.isDebugLogging()) {
            Logging.d("PluginHolderUtils", "function key " + lastKeyCode + " at " + lastKeyTime);
        }
    }
}
