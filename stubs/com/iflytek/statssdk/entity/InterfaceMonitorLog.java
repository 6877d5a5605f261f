package com.iflytek.statssdk.entity;

/**
 * Stand-in for the stats SDK's interface monitor entry: one request's trace id, command, network,
 * timings, sizes, state and error, filled by the BLC and simple requests and written out by
 * InterfaceMonitorUtils.
 */
public class InterfaceMonitorLog {
    public String mTraceId;
    public String mCmd;
    public String mApn;
    public String mNetStrength;
    public String mState;
    public String mErrorCode;
    public String mErrorDetails;
    public String mOriginalUrl;
    public String mRequestSize;
    public String mResponseSize;
    public long mStartRequest;
    public long mEndResponse;
    public long mEndRequest;
    private int mErrorType;

    public static InterfaceMonitorLog obtain() {
        return new InterfaceMonitorLog();
    }

    public void setErrorType(int errorType) {
        mErrorType = errorType;
    }

    @Override
    public String toString() {
        return "trace=" + mTraceId + " cmd=" + mCmd + " apn=" + mApn + " net=" + mNetStrength
                + " state=" + mState + " code=" + mErrorCode + " type=" + mErrorType
                + " detail=" + mErrorDetails + " url=" + mOriginalUrl
                + " req=" + mRequestSize + " resp=" + mResponseSize
                + " time=" + (mEndRequest - mStartRequest) + "ms"
                + " firstByte=" + (mEndResponse - mStartRequest) + "ms";
    }
}
