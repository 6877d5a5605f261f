package app;

/**
 * Called from notifyReady, only after init has finished.
 */
public interface PluginReadyListener {
    void onReady();
}
