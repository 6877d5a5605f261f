package com.iflytek.inputmethod.blc.net.request;

import android.text.TextUtils;

import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.common.lib.net.request.NetRequest;
import com.iflytek.common.lib.net.request.NetRequest$RequestType;
import com.iflytek.common.util.data.StringUtils;
import com.iflytek.common.util.io.FileUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.blc.net.manager.RequestManager;
import com.iflytek.inputmethod.blc.net.utils.ClientInfoManager;
import com.iflytek.inputmethod.blc.net.utils.InterfaceMonitorUtils;
import com.iflytek.inputmethod.depend.assist.appconfig.AppEnvironment;
import com.iflytek.inputmethod.depend.datacollect.crash.CrashHelper;
import com.iflytek.statssdk.entity.InterfaceMonitorLog;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Performs a synchronous GET and returns the raw response bytes, with download saving them to a
 * file; enqueue is blocked, so only execute can be used. beforeCreateRequest forces the GET type
 * and the https upgrade, sets a no_gzip tag and a User-Agent header, and starts an interface
 * monitor log. execute wraps the base call, marks that log as success or failure, submits it, and
 * then clears the request fields, so an instance can't be run again without setting them anew.
 */
public class SimpleGetRequest extends NetRequest {

    private static final String TAG = "FlyIME_BaseRequest";

    protected boolean mUseHttps;
    private String mUseragent;
    protected InterfaceMonitorLog mInterfaceMonitorLog;

    public SimpleGetRequest() {
        // A client key that is still empty is first given a default through setClientKey, and the
        // field is then set to the simple config key.
        if (TextUtils.isEmpty(mClientKey)) {
            setClientKey("blc_default_config");
        }
        mClientKey = "blc_simple_config";
        mHeaders = new HashMap<>();
    }

    @Override
    public void enqueue() {
        throw new IllegalStateException("Please don't use enqueue method.");
    }

    @Override
    protected void beforeCreateRequest() {
        setRequestType(NetRequest$RequestType.GET);
        if (mUseHttps && mUrl.startsWith("http") && !mUrl.startsWith("https")) {
            mUrl = mUrl.replaceFirst("http", "https");
        }
        Map tag = new HashMap();
        tag.put("no_gzip", true);
        mTag = tag;
        // A User-Agent set through setUseragent wins; otherwise the shared client agent is used.
        if (TextUtils.isEmpty(mUseragent)) {
            mUseragent = ClientInfoManager.getUserAgent();
        }
        mHeaders.put("User-Agent", mUseragent);

        // Starts a fresh monitor log, with a new trace id and start time, every time the request
        // is prepared.
        initInterfaceMonitorLog();
        if (Logging.isDebugLogging()) {
            Logging.d("OperationManager", "SimpleGetRequest 请求url: " + mUrl);
        }
    }

    @Override
    public void cancel() {
        super.cancel();
        // Clears the request fields after the base cancel, so a canceled instance holds no URL or
        // headers.
        release();
    }

    public void setUseragent(String ua) {
        this.mUseragent = ua;
    }

    /**
     * 构造请求体，GET 请求无请求体
     */
    @Override
    protected byte[] buildRequestBody() {
        return new byte[0];
    }

    public void download(String fileName) throws IOException {
        // A null result, which includes a caught OutOfMemoryError, becomes an IOException, so no
        // empty file is written.
        byte[] rawData = execute();
        if (rawData == null) {
            throw new IOException("nothing to save as " + fileName);
        }
        FileUtils.saveFile(fileName, new ByteArrayInputStream(rawData));
    }

    @Override
    public byte[] execute() throws IOException {
        // Makes sure a log exists for the status updates below. beforeCreateRequest replaces this
        // reference with a new log whenever it runs.
        if (mInterfaceMonitorLog == null) {
            initInterfaceMonitorLog();
        }
        byte[] rawData = null;
        try {
            rawData = super.execute();
        } catch (OutOfMemoryError e) {
            if (getUrl() != null) {
                Throwable throwable = new RuntimeException("SimpleGetRequest exe = " + getUrl());
                CrashHelper.throwCatchException(throwable);
            }
        }

        // Success uses error code "000000" and records the response size in bytes.
        if (rawData != null) {
            mInterfaceMonitorLog.mState = "success";
            mInterfaceMonitorLog.mErrorCode = "000000";
            mInterfaceMonitorLog.mEndResponse = System.currentTimeMillis();
            mInterfaceMonitorLog.mResponseSize = String.valueOf(rawData.length);
        } else {
            // Any null result is logged as a failure with the generic network error code.
            mInterfaceMonitorLog.mState = "failure";
            mInterfaceMonitorLog.mErrorCode = String.valueOf(FlyNetException.NETWORK_ERROR);
            mInterfaceMonitorLog.mEndResponse = System.currentTimeMillis();
        }
        mInterfaceMonitorLog.mEndRequest = System.currentTimeMillis();
        collectInterfaceMonitorLog();
        // Runs after the log is submitted, because clearing mUrl and the other fields ends any use
        // of this instance.
        release();
        return rawData;
    }

    private void initInterfaceMonitorLog() {
        mInterfaceMonitorLog = InterfaceMonitorLog.obtain();
        mInterfaceMonitorLog.mTraceId = StringUtils.getRandomUUid();
        mInterfaceMonitorLog.mStartRequest = System.currentTimeMillis();
        mInterfaceMonitorLog.mApn = ClientInfoManager.getAllApnType();
        mInterfaceMonitorLog.mNetStrength = AppEnvironment.getInstance(RequestManager.getContext()).getNetSubName();
    }

    private void collectInterfaceMonitorLog() {
        InterfaceMonitorUtils.collectInterfaceMonitorLog(mInterfaceMonitorLog);
    }

    private void release() {
        mUrl = null;
        mRequestType = null;
        mUrlParams = null;
        mHeaders = null;
        mTag = null;
        rawCall = null;
        mClientKey = null;
        mUseragent = null;
    }
}
