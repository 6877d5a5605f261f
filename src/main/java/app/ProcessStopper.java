package app;

import java.util.List;

/**
 * Stops the app's processes whose bundles BundleInstaller replaced.
 */
public interface ProcessStopper {
    void stopProcesses(List<String> processNames, boolean exceptSelf);
}
