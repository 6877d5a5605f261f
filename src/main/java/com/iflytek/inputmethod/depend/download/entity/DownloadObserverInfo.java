package com.iflytek.inputmethod.depend.download.entity;

/**
 * One download as its observers see it: its type, its status and, for a failed or installed
 * download, the error code (0 for none).
 */
public class DownloadObserverInfo {

    /** Waiting to run or running. */
    public static final int STATUS_RUNNING = 2;

    /** Downloaded; no install was asked for. */
    public static final int STATUS_FINISHED = 4;

    /** The download failed. */
    public static final int STATUS_ERROR = 6;

    /** Downloaded and handed to its installer, which answered the error code. */
    public static final int STATUS_INSTALLED = 8;

    private final int type;
    private final int status;
    private final int errorCode;

    public DownloadObserverInfo(int type, int status, int errorCode) {
        this.type = type;
        this.status = status;
        this.errorCode = errorCode;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
