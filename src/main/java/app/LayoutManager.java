package app;

/**
 * Enables keyboard layouts that need preparing (their data loaded) before they can be shown; the
 * callback runs once the layout is ready. FunctionKeyHandler's stroke layout key waits on it.
 */
public interface LayoutManager {

    void enableLayout(int layoutId, Runnable onEnabled);
}
