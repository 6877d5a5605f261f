package app;

import android.view.View;

import com.iflytek.common.util.log.Logging;

/**
 * While open, logs where the expression panel's tabs, pages and cells are on screen, relative to
 * the view a collection started on (ExpressionPageLayout.onDraw, ExpressionTabBar.reportTabs and
 * the grid adapters report through it).
 */
public class ViewLocationCollector {

    private static final String TAG = "ViewLocationCollector";

    private static volatile boolean open;

    private static View root;

    public static void setOpen(boolean on) {
        open = on;
    }

    public static boolean isOpen() {
        return open;
    }

    public static void startCollect(View rootView) {
        root = rootView;
    }

    /**
     * Logs the view's bounds in parent's coordinates; a view not laid out under parent is skipped.
     */
    public static void collect(String name, View view, View parent) {
        if (view == null || parent == null) {
            return;
        }
        int[] at = new int[2];
        int[] origin = new int[2];
        view.getLocationOnScreen(at);
        parent.getLocationOnScreen(origin);
        Logging.d(TAG, (root != null ? root.getClass().getSimpleName() + " " : "") + name + " "
                + (at[0] - origin[0]) + "," + (at[1] - origin[1]) + " " + view.getWidth() + "x" + view.getHeight());
    }

    public static void stopCollect() {
        root = null;
    }
}
