package com.iflytek.common.lib.net.interceptor;

import com.iflytek.common.lib.net.exception.FlyLocalNetException;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * Interceptor of the HTTP clients: adds the headers requestHeader gives for the request's tag and,
 * where its constructor asks for it, passes the request body and the body of a successful reply
 * through processRequestBody / processResponseBody. Subclassed by the BLC header and gzip
 * interceptors.
 */
public abstract class BlcInterceptor implements Interceptor {

    private final boolean mProcessRequest;
    private final boolean mProcessResponse;

    protected BlcInterceptor(boolean processRequest, boolean processResponse) {
        mProcessRequest = processRequest;
        mProcessResponse = processResponse;
    }

    /**
     * Headers to set on the request, or null for none.
     */
    protected abstract Map<String, String> requestHeader(Object tag);

    protected abstract byte[] processRequestBody(byte[] body, Object tag) throws FlyLocalNetException;

    protected abstract byte[] processResponseBody(byte[] body, Object tag) throws FlyLocalNetException;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Object tag = request.tag();
        Request.Builder builder = request.newBuilder();
        Map<String, String> headers = requestHeader(tag);
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                builder.header(header.getKey(), header.getValue());
            }
        }
        RequestBody body = request.body();
        if (mProcessRequest && body != null) {
            Buffer buffer = new Buffer();
            body.writeTo(buffer);
            byte[] processed = processRequestBody(buffer.readByteArray(), tag);
            builder.method(request.method(), RequestBody.create(body.contentType(), processed));
        }
        Response response = chain.proceed(builder.build());
        ResponseBody responseBody = response.body();
        if (!mProcessResponse || !response.isSuccessful() || responseBody == null) {
            return response;
        }
        byte[] processed;
        try {
            processed = processResponseBody(responseBody.bytes(), tag);
        } finally {
            responseBody.close();
        }
        return response.newBuilder()
                .removeHeader("Content-Encoding")
                .removeHeader("Content-Length")
                .body(ResponseBody.create(responseBody.contentType(), processed))
                .build();
    }
}
