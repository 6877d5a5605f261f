package com.iflytek.inputmethod.blc.net.request;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import app.RequestCallback;

import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.common.lib.net.request.NetRequest;
import com.iflytek.common.lib.net.request.NetRequest$RequestType;
import com.iflytek.common.util.data.StringUtils;
import com.iflytek.common.util.io.FileUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.blc.net.listener.SimpleRequestListener;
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
 * Sends a POST either asynchronously or synchronously and reports the result through a listener
 * and an interface monitor log. post stores the body and URL and enqueues the request, and
 * beforeCreateRequest prepares the https upgrade, the User-Agent header and a fresh monitor log.
 * On completion, doSuccess or doError fills in that log, submits it, calls the listener's result
 * method and then onComplete, and releases the fields. cancel drops the listener first and logs a
 * cancellation for an executed, unfinished request. mCollected makes sure the log is submitted at
 * most once, whichever of these paths gets there first.
 */
public class SimplePostRequest extends NetRequest {

  private static final String TAG = "FlyIME_BaseRequest";

  /**
   * cancel records a cancellation state only while this is false.
   */
  public boolean mFinished;
  protected SimpleRequestListener mRequestListener;
  protected boolean mUseHttps;
  protected InterfaceMonitorLog mInterfaceMonitorLog;
  private String mUseragent;
  /**
   * An opaque id passed back to every listener callback, so one listener can tell its requests
   * apart.
   */
  private long mRequestId;
  private byte[] mBodyData;
  private boolean mCollected;

  public SimplePostRequest() {
    // Installs a RequestCallback built around this request. A client key that is still empty is
    // then given a default, and the field is set to the simple config key.
    setCallback(new RequestCallback(this));
    if (TextUtils.isEmpty(mClientKey)) {
      setClientKey("blc_default_config");
    }
    mClientKey = "blc_simple_config";
    mHeaders = new HashMap<>();
  }

  @Override
  public void enqueue() {
    try {
      super.enqueue();
    } catch (Throwable throwable) {
      // In debug builds an enqueue failure is rethrown. Otherwise it is wrapped with the URL,
      // reported, and swallowed, so the caller gets no exception and no listener callback.
      if (Logging.isDebugLogging()) {
        throw throwable;
      }
      final Throwable throwable1
              = new Throwable("request enqueue goes wrong, url = " + mUrl, throwable);
      CrashHelper.throwCatchException(throwable1);
    }
  }

  @Override
  protected void beforeCreateRequest() {
    if (mUseHttps && mUrl.startsWith("http") && !mUrl.startsWith("https")) {
      mUrl = mUrl.replaceFirst("http", "https");
    }
    Map tag = new HashMap<String, Object>();
    tag.put("no_gzip", true);
    mTag = tag;
    if (TextUtils.isEmpty(mUseragent)) {
      mUseragent = ClientInfoManager.getUserAgent();
    }
    mHeaders.put("User-Agent", mUseragent);

    // Each preparation starts a new monitor log, with its own trace id and start time.
    initInterfaceMonitorLog();
    if (Logging.isDebugLogging()) {
      Logging.d("OperationManager", "SimplePostRequest 请求url: " + mUrl);
    }
  }

  public void setUseragent(String userAgent) {
    this.mUseragent = userAgent;
  }

  /**
   * 构造请求体
   */
  @Override
  protected byte[] buildRequestBody() {
    // Returns the bytes stored by post. This is null until post runs, and again after release.
    return mBodyData;
  }

  public void download(String fileName) throws IOException {
    byte[] rawData = execute();
    if (rawData == null) {
      throw new IOException("nothing to save as " + fileName);
    }
    FileUtils.saveFile(fileName, new ByteArrayInputStream(rawData));
  }

  public void setListener(SimpleRequestListener requestListener) {
    this.mRequestListener = requestListener;
  }

  public final void doSuccess(byte[] rawData) {
    try {
      // The base class's send and receive timestamps replace the times recorded locally, so the
      // log measures the actual network exchange.
      mInterfaceMonitorLog.mStartRequest = mSentRequestAtMillis;
      mInterfaceMonitorLog.mState = "success";
      mInterfaceMonitorLog.mErrorCode = "000000";
      mInterfaceMonitorLog.mEndResponse = mReceivedResponseAtMillis;
      mInterfaceMonitorLog.mResponseSize = String.valueOf(rawData.length);
      mInterfaceMonitorLog.mEndRequest = System.currentTimeMillis();
      collectInterfaceMonitorLog();
    } catch (Exception e) {
      CrashHelper.throwCatchException(e);
    }
    // The listener is read once into a local, so a concurrent cancel that nulls the field can't
    // cause a null dereference between the check and the call.
    final SimpleRequestListener requestListener = mRequestListener;
    if (requestListener != null && !isCanceled()) {
      requestListener.onSuccess(rawData, mRequestId);
    }

    // isCanceled is checked again, so a cancel made during onSuccess suppresses onComplete.
    if (requestListener != null && !isCanceled()) {
      requestListener.onComplete(mRequestId);
    }

    release();
  }

  public void setHeaders(Map<String, String> headers) {
    // release nulls the header map, so a new one is created here. Keys already present are
    // overwritten, and a null argument makes putAll throw.
    if (mHeaders == null) {
      mHeaders = new ArrayMap<>();
    }
    mHeaders.putAll(headers);
  }

  @Override
  public void cancel() {
    // The listener is dropped first, so no callback reaches it after cancel, even if a result
    // arrives later.
    mRequestListener = null;
    if (executed && !mFinished && mInterfaceMonitorLog != null) {
      mInterfaceMonitorLog.mState = "cancel";
      collectInterfaceMonitorLog();
    }

    super.cancel();
    release();
  }

  public final void doError(FlyNetException e) {
    try {
      mInterfaceMonitorLog.mState = "failure";
      mInterfaceMonitorLog.mErrorCode = String.valueOf(e.code);
      // Codes above 800 count as network errors and the rest as HTTP errors; for example, 404 is
      // logged as HTTP and 801 as network.
      if (e.code > 800) {
        mInterfaceMonitorLog.setErrorType(InterfaceMonitorUtils.ERROR_TYPE_NETWORK);
      } else {
        mInterfaceMonitorLog.setErrorType(InterfaceMonitorUtils.ERROR_TYPE_HTTP);
      }
      mInterfaceMonitorLog.mErrorDetails = e.msg;
      mInterfaceMonitorLog.mOriginalUrl = mUrl;
      mInterfaceMonitorLog.mEndRequest = System.currentTimeMillis();
      collectInterfaceMonitorLog();
    } catch (Exception exception) {
      CrashHelper.throwCatchException(exception);
    }
    final SimpleRequestListener requestListener = mRequestListener;
    if (requestListener != null && !isCanceled()) {
      requestListener.onError(e, mRequestId);
    }

    if (requestListener != null && !isCanceled()) {
      requestListener.onComplete(mRequestId);
    }
    release();
  }

  public void setRequestId(long requestId) {
    this.mRequestId = requestId;
  }

  /**
   * The body and URL must be set before enqueue, because buildRequestBody and beforeCreateRequest
   * read them while the request is being built.
   */
  public void post(String url, byte[] bodyData) {
    mBodyData = bodyData;
    mUrl = url;
    mRequestType = NetRequest$RequestType.POST;
    enqueue();
  }

  private void initInterfaceMonitorLog() {
    mInterfaceMonitorLog = InterfaceMonitorLog.obtain();
    mInterfaceMonitorLog.mTraceId = StringUtils.getRandomUUid();
    mInterfaceMonitorLog.mStartRequest = System.currentTimeMillis();
    mInterfaceMonitorLog.mApn = ClientInfoManager.getAllApnType();
    mInterfaceMonitorLog.mNetStrength = AppEnvironment.getInstance(RequestManager.getContext()).getNetSubName();
  }

  private void collectInterfaceMonitorLog() {
    // The first check skips the lock once the log has been submitted. The second check, inside the
    // lock, makes sure only one of two racing paths, such as cancel and doSuccess, submits it.
    if (mCollected == true) {
      return;
    }
    synchronized (this) {
      if (mCollected == true) {
        return;
      }
      mCollected = true;
      InterfaceMonitorUtils.collectInterfaceMonitorLog(mInterfaceMonitorLog);
    }
  }

  /**
   * Neither mCollected nor the monitor log is reset here, so a later collect on the same instance
   * is a no-op.
   */
  private void release() {
    mUrl = null;
    mRequestType = null;
    mUrlParams = null;
    mHeaders = null;
    mTag = null;
    rawCall = null;
    mClientKey = null;
    mUseragent = null;
    mRequestListener = null;
    mBodyData = null;
  }
}
