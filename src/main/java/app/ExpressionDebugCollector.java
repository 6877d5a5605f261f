package app;

import com.iflytek.common.util.log.Logging;

/**
 * Writes the keyboard's layout state to the log when location logging is on.
 */
public class ExpressionDebugCollector {

    public static void collect(InputConfig config) {
        Logging.d("ExpressionDebugCollector", "layout " + config.getLayout() + " keyboard " + config.getKeyboardType()
                + " landscape " + config.isLandscape() + " window " + config.getMode(32768));
    }
}
