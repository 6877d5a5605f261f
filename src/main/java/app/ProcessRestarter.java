package app;

import java.util.List;

/**
 * Brings the app's processes back after BundleInstaller installed new bundles for them.
 */
public interface ProcessRestarter {
    void restartProcesses(List<String> processNames);
}
