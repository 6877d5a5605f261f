/*
 * Each send builds a fresh OkHttp call in newCall and keeps it in rawCall so that cancel can reach
 * it. execute runs that call on the calling thread and returns the body or null. enqueue runs it
 * on the client's threads and converts failures and error statuses into FlyNetException. deliver
 * then passes the outcome to the callback captured at enqueue time, on the main thread when
 * mCallBackUi is set.
 */
package com.iflytek.common.lib.net.request;

import android.os.Handler;
import android.os.Looper;

import com.iflytek.common.lib.net.callback.NetCallback;
import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.common.lib.net.manager.HttpClientManager;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * One HTTP request: URL with its query params, headers, a tag the interceptors read, and a body
 * the subclass builds. Sent through the client HttpClientManager holds for mClientKey, either
 * synchronously (execute) or on the client's threads (enqueue), the outcome then going to the
 * NetCallback, on the main thread when mCallBackUi is set. Base of the BLC and simple requests.
 */
public abstract class NetRequest {

    protected String mClientKey;
    public boolean mCallBackUi;
    public String mUrl;
    public NetRequest$RequestType mRequestType = NetRequest$RequestType.POST;
    public Map<String, String> mUrlParams;
    public Map<String, String> mHeaders;
    protected Object mTag;
    protected Call rawCall;
    protected volatile boolean executed;
    protected long mSentRequestAtMillis;
    protected long mReceivedResponseAtMillis;
    private NetCallback mCallback;
    private volatile boolean mCanceled;

    public void setCallback(NetCallback callback) {
        mCallback = callback;
    }

    public void setClientKey(String clientKey) {
        mClientKey = clientKey;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setRequestType(NetRequest$RequestType requestType) {
        mRequestType = requestType;
    }

    public boolean isCanceled() {
        return mCanceled;
    }

    public void cancel() {
        // The flag is set before the call is touched, so isCanceled reads true even when no call
        // has been built yet.
        mCanceled = true;
        // Read once into a local so that a concurrent send replacing rawCall cannot change the
        // call between the check and the cancel.
        Call call = rawCall;
        if (call != null) {
            call.cancel();
        }
    }

    /**
     * Called first when the request is sent, to set params, headers and tag.
     */
    protected void beforeCreateRequest() {
    }

    protected abstract byte[] buildRequestBody();

    /**
     * Sends the request and returns the reply body, or null when the server answered with an error
     * status. Network failures throw.
     */
    public byte[] execute() throws IOException {
        rawCall = newCall();
        executed = true;
        Response response = rawCall.execute();
        try {
            // The timings are recorded before the status check, so they are kept for error replies
            // as well.
            mSentRequestAtMillis = response.sentRequestAtMillis();
            mReceivedResponseAtMillis = response.receivedResponseAtMillis();
            if (!response.isSuccessful() || response.body() == null) {
                return null;
            }
            return response.body().bytes();
        } finally {
            response.close();
        }
    }

    /**
     * Sends the request on the client's threads; the callback set before gets the outcome.
     */
    public void enqueue() {
        // The callback and the thread choice are captured now, so changing them after enqueue does
        // not affect this call.
        final NetCallback callback = mCallback;
        final boolean onUi = mCallBackUi;
        rawCall = newCall();
        executed = true;
        rawCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Errors thrown by interceptors are already FlyNetException and keep their code.
                // Any other IOException, including cancellation, becomes NETWORK_ERROR (806); a
                // missing message becomes the text "null".
                FlyNetException error = e instanceof FlyNetException ? (FlyNetException) e
                        : new FlyNetException(FlyNetException.NETWORK_ERROR, String.valueOf(e.getMessage()));
                deliver(callback, onUi, null, error);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    mSentRequestAtMillis = response.sentRequestAtMillis();
                    mReceivedResponseAtMillis = response.receivedResponseAtMillis();
                    if (response.isSuccessful()) {
                        // A successful reply with no body gives an empty array here, whereas
                        // execute returns null in that case.
                        byte[] body = response.body() == null ? new byte[0] : response.body().bytes();
                        deliver(callback, onUi, body, null);
                    } else {
                        deliver(callback, onUi, null, new FlyNetException(response.code(), response.message()));
                    }
                } catch (IOException e) {
                    // If reading the body fails, the callback gets an error through the same path
                    // as a network failure; the finally block still closes the response.
                    onFailure(call, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void deliver(final NetCallback callback, boolean onUi, final byte[] body,
                                final FlyNetException error) {
        // With no callback set, the outcome is dropped.
        if (callback == null) {
            return;
        }
        Runnable delivery = new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    callback.onError(error);
                } else {
                    callback.onSuccess(body);
                }
            }
        };
        if (onUi) {
            new Handler(Looper.getMainLooper()).post(delivery);
        } else {
            // Without mCallBackUi the callback runs on OkHttp's worker thread.
            delivery.run();
        }
    }

    private Call newCall() {
        // Runs before the URL is read, so a subclass may set mUrl, mUrlParams, mHeaders and mTag
        // here.
        beforeCreateRequest();
        HttpUrl.Builder url = HttpUrl.get(mUrl).newBuilder();
        if (mUrlParams != null) {
            for (Map.Entry<String, String> param : mUrlParams.entrySet()) {
                // setQueryParameter replaces any values of that name already in mUrl; for example,
                // "x?page=1" with page=2 becomes "x?page=2".
                url.setQueryParameter(param.getKey(), param.getValue());
            }
        }
        Request.Builder request = new Request.Builder().url(url.build()).tag(mTag);
        String contentType = null;
        if (mHeaders != null) {
            for (Map.Entry<String, String> header : mHeaders.entrySet()) {
                // Headers with null values are skipped, because OkHttp rejects null header values.
                if (header.getValue() != null) {
                    request.header(header.getKey(), header.getValue());
                }
            }
            // The Content-Type header also sets the body's media type; if it is absent, the body
            // has none.
            contentType = mHeaders.get("Content-Type");
        }
        if (mRequestType == NetRequest$RequestType.GET) {
            request.get();
        } else {
            // The body is built only for POST, and a null body is sent as empty.
            byte[] body = buildRequestBody();
            request.post(RequestBody.create(contentType == null ? null : MediaType.parse(contentType),
                    body == null ? new byte[0] : body));
        }
        // A null or unknown client key falls back to HttpClientManager's plain client.
        return HttpClientManager.getClient(mClientKey).newCall(request.build());
    }
}
