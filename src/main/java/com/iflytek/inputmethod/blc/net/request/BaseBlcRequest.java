/*
 * Base of all bundle-layer requests: before the call is created it fills common URL parameters and
 * an interface monitor log, and it turns the network outcome into listener callbacks. Success
 * parses the body through the subclass's parseResult, and a parse failure is rerouted to doError
 * with code 714. Success, error and cancel each write the monitor log, but mCollected lets only
 * the first of them report it. Every ending path calls release, which nulls the request's fields,
 * so an instance is sent once.
 */
package com.iflytek.inputmethod.blc.net.request;

import android.text.TextUtils;

import app.BlcRequestCallback;

import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.common.lib.net.request.NetRequest;
import com.iflytek.common.util.data.StringUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.time.TimeUtils;
import com.iflytek.inputmethod.blc.entity.ProtocolCmdType;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.net.manager.RequestManager;
import com.iflytek.inputmethod.blc.net.parser.BaseResultParser;
import com.iflytek.inputmethod.blc.net.utils.ClientInfoManager;
import com.iflytek.inputmethod.blc.net.utils.InterfaceMonitorUtils;
import com.iflytek.inputmethod.depend.assist.appconfig.AppEnvironment;
import com.iflytek.inputmethod.depend.datacollect.crash.CrashHelper;
import com.iflytek.statssdk.entity.InterfaceMonitorLog;

import java.io.UnsupportedEncodingException;

/**
 * 网络请求基类
 *
 */

public abstract class BaseBlcRequest<T> extends NetRequest {

    private static final String TAG = "FlyIME_BaseRequest";

    // 请求的命令字
    protected String mCmd;
    // 请求版本号
    protected String mRequestVersion;
    // 请求是否支持https
    protected boolean mUseHttps;
    // 请求对应的operationType
    protected int mOperionType;
    // 接口监控参数
    public InterfaceMonitorLog mInterfaceMonitorLog;
    /**
     * When false, finish cancels the request instead of only releasing it, and cancel may log a
     * "cancel" state.
     */
    public boolean mFinished;
    // 请求Id
    private long mRequestId;
    // 请求结束回调
    protected RequestListener<T> mRequestListener;
    // 请求结果解析器
    protected BaseResultParser mResultParser;
    // 是否已统计接口日志
    private boolean mCollected;

    public void setRequestId(long requestId) {
        mRequestId = requestId;
    }

    public long getRequestId() {
        return mRequestId;
    }

    public void setResultParser(BaseResultParser resultParser) {
        this.mResultParser = resultParser;
    }

    public BaseBlcRequest() {
        setCallback(new BlcRequestCallback(this));
        if(TextUtils.isEmpty(mClientKey)){
            setClientKey("blc_default_config");
        }
    }

    public BaseBlcRequest(BaseBlcRequest$Builder builder) {
        // The default constructor runs first, so the callback and default client key exist before
        // the builder's values are copied.
        this();
        mOperionType = builder.operionType;
        mRequestVersion = builder.requestVersion;
        mCmd = builder.cmd;
        mCallBackUi = builder.callBackUi;
        mUseHttps = builder.useHttps;
        mUrl = builder.url;
        mRequestType = builder.requestType;
        mUrlParams = builder.urlParams;
        mHeaders = builder.headers;
        mRequestListener = builder.listener;
    }

    /**
     * 获取请求包
     *
     * @return 请求所需要的包体的String表示形式。
     */
    protected abstract String getBodyString();

    /**
     * 解析body的数据
     *
     * @param body
     * @return
     * @throws UnsupportedEncodingException
     * @throws IllegalAccessException
     * @throws InstantiationException
     */
    protected abstract T parseResult(byte[] body) throws UnsupportedEncodingException,
            IllegalAccessException, InstantiationException;

    /**
     * 请求成功后的回调方法
     *
     * @param body
     */
    public final void doSuccess(byte[] body) {
        // The log normally exists from beforeCreateRequest; this covers a result arriving without
        // one.
        if (mInterfaceMonitorLog == null) {
            initInterfaceMonitorLog();
        }
        try {
            // Send and response times come from the timestamps the network layer recorded,
            // replacing the log's own start time.
            mInterfaceMonitorLog.mStartRequest = mSentRequestAtMillis;
            mInterfaceMonitorLog.mState = "success";
            mInterfaceMonitorLog.mErrorCode = "000000";
            mInterfaceMonitorLog.mEndResponse  = mReceivedResponseAtMillis;
            // A null body makes this line throw; the exception is only reported, and the method
            // goes on to parsing.
            mInterfaceMonitorLog.mResponseSize  = String.valueOf(body.length);
            mInterfaceMonitorLog.mEndRequest = System.currentTimeMillis();
            // The log is collected before parsing, so a later parse failure cannot log a second
            // time as an error, because collection happens once.
            collectInterfaceMonitorLog(mInterfaceMonitorLog);
        } catch (Exception e) {
            CrashHelper.throwCatchException(e);
        }
        T result = null;
        try {
             result = parseResult(body);
        } catch (Exception e) {
            // Any parse failure becomes error 714; doError then notifies the listener and
            // releases, and the release here only clears fields that are already null.
            doError(new FlyNetException(714, e.getMessage()));
            release();
            return;
        }
        // cancel nulls the field, so a local copy holds one reference for both calls while
        // isCanceled still guards each.
        RequestListener<T> listener = mRequestListener;
        if (listener != null && !isCanceled()) {
            listener.onSuccess(result, mRequestId);
        }
        // Checked again so that a cancel during onSuccess suppresses onComplete.
        if (listener != null && !isCanceled()) {
            listener.onComplete(mRequestId);
        }
        release();
    }

    /**
     * 请求出错回调方法
     */
    public final void doError(FlyNetException e) {
        if (mInterfaceMonitorLog == null) {
            initInterfaceMonitorLog();
        }
        try {
            mInterfaceMonitorLog.mState = "failure";
            mInterfaceMonitorLog.mErrorCode = String.valueOf(e.code);
            // Codes above 800 count as network errors and all others as HTTP errors; for example,
            // 714 from a parse failure is logged as HTTP and 801 as network.
            if (e.code > 800) {
                mInterfaceMonitorLog.setErrorType(InterfaceMonitorUtils.ERROR_TYPE_NETWORK);
            } else {
                mInterfaceMonitorLog.setErrorType(InterfaceMonitorUtils.ERROR_TYPE_HTTP);
            }
            // With no response time recorded, the current time is used as the end of the response.
            if(mReceivedResponseAtMillis > 0) {
                mInterfaceMonitorLog.mEndResponse = mReceivedResponseAtMillis;
            } else {
                mInterfaceMonitorLog.mEndResponse = System.currentTimeMillis();
            }
            mInterfaceMonitorLog.mErrorDetails = e.msg;
            mInterfaceMonitorLog.mOriginalUrl = mUrl;
            mInterfaceMonitorLog.mEndRequest = System.currentTimeMillis();
            collectInterfaceMonitorLog(mInterfaceMonitorLog);
        } catch (Exception e1) {
            CrashHelper.throwCatchException(e1);
        }
        RequestListener<T> listener = mRequestListener;
        if (listener != null && !isCanceled()) {
            listener.onError(e, mRequestId);
        }
        if (listener != null && !isCanceled()) {
            listener.onComplete(mRequestId);
        }
        release();
    }

    @Override
    public void cancel() {
        // The listener is nulled first, so a result arriving later cannot reach the caller.
        mRequestListener = null;
        // 记录接口日志
        if (executed && !mFinished && mInterfaceMonitorLog != null) {
            mInterfaceMonitorLog.mState = "cancel";
            collectInterfaceMonitorLog(mInterfaceMonitorLog);
        }
        super.cancel();
        release();
    }

    /**
     * Unfinished requests go through cancel, which logs and releases; finished ones only drop
     * their references.
     */
    public void finish() {
        if (!mFinished) {
            cancel();
        } else {
            release();
        }
    }

    protected void setTag(Object tag) {
        this.mTag = tag;
    }

    /**
     * URL parameters are set before the monitor log is created. Subclasses' buildRequestBody write
     * the request size into mInterfaceMonitorLog, so the log must exist by then.
     */
    @Override
    protected void beforeCreateRequest() {
        // 初始化请求参数
        initCommonUrlParams();
        // 初始化接口监控日志
        initInterfaceMonitorLog();
    }

    @Override
    public void enqueue() {
        // In debug builds, enqueue failures propagate to the caller. Otherwise they are wrapped
        // with cmd and URL and reported, and the method continues to the debug log below.
        try {
            super.enqueue();
        } catch (Throwable e) {
            if (Logging.isDebugLogging()) {
                throw e;
            } else {
                CrashHelper.throwCatchException(new Throwable("request enqueue goes wrong, cmd = " + mCmd + "url = " + mUrl, e));
            }
        }
        // Debug logging builds the body string, which for some subclasses means rendering the
        // whole body.
        if (Logging.isDebugLogging()) {
            Logging.d("OperationManager", "请求url: " + mUrl + "\n请求cmd：" + mCmd + "\n请求版本：" + mRequestVersion + "\n请求包：" + getBodyString());
        }
    }

    /**
     * 初始化接口日志
     */
    public final void initInterfaceMonitorLog() {
        // Each call takes a fresh log from InterfaceMonitorLog.obtain with a new random trace id,
        // replacing any earlier log.
        mInterfaceMonitorLog = InterfaceMonitorLog.obtain();
        mInterfaceMonitorLog.mTraceId = StringUtils.getRandomUUid();
        // A textual cmd is logged as it is; an empty or all-digit cmd is replaced by what
        // ProtocolCmdType.getCmd returns for mOperionType.
        if(!TextUtils.isEmpty(mCmd) && !TextUtils.isDigitsOnly(mCmd)) {
            mInterfaceMonitorLog.mCmd = mCmd;
        }else {
            mInterfaceMonitorLog.mCmd = ProtocolCmdType.getCmd(mOperionType);
        }
        mInterfaceMonitorLog.mStartRequest = System.currentTimeMillis();
        mInterfaceMonitorLog.mApn  = ClientInfoManager.getAllApnType();
        mInterfaceMonitorLog.mNetStrength = AppEnvironment.getInstance(RequestManager.getContext()).getNetSubName();
    }

    /**
     * 统计接口监控日志
     *
     * @param log
     */
    private void collectInterfaceMonitorLog(InterfaceMonitorLog log) {
        // Double-checked flag: success, error and cancel can all reach here, but only the first
        // call reports the log, even under concurrent calls.
        if (!mCollected) {
            synchronized (this) {
                if (!mCollected) {
                    mCollected = true;
                    InterfaceMonitorUtils.collectInterfaceMonitorLog(log);
                }
            }
        }
    }

    /**
     * 初始化请求参数（时间/Cmd/Version）
     */
    protected void initCommonUrlParams() {
        if (mUseHttps && mUrl.startsWith("http") && !mUrl.startsWith("https")) {
            mUrl = mUrl.replaceFirst("http", "https");
        }
        if (!TextUtils.isEmpty(mCmd)) {
            // An all-digit cmd is sent as the c parameter; a textual cmd sends the literal string
            // "null" there instead and is carried by the monitor log.
            if(!TextUtils.isDigitsOnly(mCmd)) {
                mUrlParams.put("c", "null");
            }else {
                mUrlParams.put("c", mCmd);
            }
        }
        if (!TextUtils.isEmpty(mRequestVersion)) {
            mUrlParams.put("v", mRequestVersion);
        }
        // The same timestamp goes into the t parameter and the tag; subclasses may overwrite both.
        String now = TimeUtils.getSimpleDateFormatTime("yyyyMMddHHmmss");
        mUrlParams.put("t", now);
        this.setTag(now);
        // appVersion
        mUrlParams.put("cv", ClientInfoManager.getAppVersion());
        // channelId
        mUrlParams.put("df", ClientInfoManager.getChannelId());
        // unikey
        String unikey = ClientInfoManager.getUnikey();
        // unikey is added only when present, while cv and df are always put.
        if (!TextUtils.isEmpty(unikey)) {
            mUrlParams.put("unikey", unikey);
        }
    }

    /**
     * 释放引用 防止内存泄露
     */
    protected void release() {
        // After this, URL, parameters, headers, listener and cmd are all null, so the request
        // cannot be resent, and newBuilder copies meaningful values only before release.
        mUrl = null;
        mRequestType = null;
        mUrlParams = null;
        mHeaders = null;
        mTag = null;
        rawCall = null;
        mClientKey = null;
        mRequestListener = null;
        mRequestVersion = null;
        mCmd = null;
    }

    /**
     * Subclasses return a builder seeded from this request, used to create a new request with the
     * same settings.
     */
    public abstract BaseBlcRequest$Builder newBuilder();
}
