package app;

/**
 * A failed bundle check, printed by BundleInstaller in debug builds.
 */
public class InstallException extends Exception {

    public InstallException(CheckResult result) {
        super("install failed, code " + result.getCode() + ": " + result.getMessage(), result.getError());
    }
}
