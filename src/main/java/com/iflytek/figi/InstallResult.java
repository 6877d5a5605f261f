package com.iflytek.figi;

/**
 * Outcome of a bundle install or degrade: 0 is success, any other code names the failed check;
 * the package that failed, a message, and whether storage was low.
 */
public class InstallResult {
    public static final InstallResult OK = new InstallResult();

    private String packageName;
    private int code;
    private String message;
    private boolean lowSpace;

    public static InstallResult create() {
        return new InstallResult();
    }

    public InstallResult identify(String packageName) {
        this.packageName = packageName;
        return this;
    }

    public InstallResult code(int code) {
        this.code = code;
        return this;
    }

    public InstallResult message(String message) {
        this.message = message;
        return this;
    }

    /**
     * A check that found another value than it expected, in CheckResult's form.
     */
    public InstallResult message(String field, Object expect, Object actual) {
        return message(field + " | expect : " + expect + ", actual : " + actual);
    }

    public InstallResult lowSpace(boolean lowSpace) {
        this.lowSpace = lowSpace;
        return this;
    }

    public int getCode() {
        return code;
    }

    public boolean isSuccess() {
        return code == 0;
    }

    @Override
    public String toString() {
        return "InstallResult{" + packageName + ", code " + code + ", " + message + (lowSpace ? ", low space}" : "}");
    }
}
