/*
 * Callback for state refresh requests and for a view becoming attached.
 */
package app;

public interface ViewStateListener {
    void refreshState(boolean refresh);

    void onViewAttached();
}
