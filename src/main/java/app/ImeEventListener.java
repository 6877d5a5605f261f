package app;

/**
 * Told of the input method's config changes, activation and deactivation, on the background thread
 * of MessageDispatchHandler (messages 1, 2 and 3).
 */
public interface ImeEventListener {

    void onConfigChange();

    void onActivate();

    void onDeactivate();
}
