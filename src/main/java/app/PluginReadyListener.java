package app;

/**
 * Called from notifyReady, only after init2 has finished.
 */
public interface PluginReadyListener {
    void onReady();
}
