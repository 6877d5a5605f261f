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

    /** Logs where a menu cell is, and its selected and badge state. */
    public static void logLocation(ActionButton cell, boolean selected, boolean badge) {
        Logging.d("ExpressionDebugCollector", "cell " + cell.getID() + " at " + cell.getLeft() + "," + cell.getTop()
                + " selected " + selected + " badge " + badge);
    }
}
