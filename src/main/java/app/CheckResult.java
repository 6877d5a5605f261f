/*
 * Mutable, chainable outcome of checking one bundle. It holds a code where 0 means success, a
 * message, an optional error, the bundle's current info and, once verification has gone far
 * enough, the pending info to install. Each setter returns this, so a failure can be built and
 * returned in one expression.
 */
package app;

import com.iflytek.figi.osgi.BundleInfo;

/**
 * Not thread safe.
 */

public final class CheckResult {
    /**
     * Starts at 0, so a fresh result counts as successful until another code is set.
     */
    private int code;
    private String message;
    private Throwable error;
    private BundleInfo info;
    private BundleInfo pendingInfo;

    public static CheckResult create() {
        return new CheckResult();
    }

    private CheckResult() {

    }

    public CheckResult setInfo(BundleInfo info) {
        this.info = info;
        return this;
    }

    public BundleInfo getInfo() {
        return info;
    }

    public CheckResult setPendingInfo(BundleInfo pendingInfo) {
        this.pendingInfo = pendingInfo;
        return this;
    }

    public BundleInfo getPendingInfo() {
        return pendingInfo;
    }

    public boolean isSuccess() {
        return code == 0;
    }

    public CheckResult setCode(int code) {
        this.code = code;
        return this;
    }

    public int getCode() {
        return code;
    }

    public CheckResult setMessage(String message) {
        this.message = message;
        return this;
    }

    /**
     * Replaces any earlier message. Example: setMismatch("Size", 10, 12) gives "Size | expect :
     * 10, actual : 12".
     */
    public CheckResult setMismatch(String field, Object expect, Object actual) {
        this.message = field + " | expect : " + expect + ", actual : " + actual;
        return this;
    }

    public String getMessage() {
        return message;
    }

    public CheckResult setError(Throwable error) {
        this.error = error;
        return this;
    }

    public Throwable getError() {
        return error;
    }

}
