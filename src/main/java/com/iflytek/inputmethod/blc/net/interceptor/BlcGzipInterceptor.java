package com.iflytek.inputmethod.blc.net.interceptor;

import app.GzipRequestBody;

import com.iflytek.common.lib.net.exception.FlyLocalNetException;
import com.iflytek.common.lib.net.interceptor.BlcInterceptor;
import com.iflytek.common.util.data.ZipUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Bundle层数据gzip压缩拦截器
 *
 */
public class BlcGzipInterceptor extends BlcInterceptor {

    public BlcGzipInterceptor() {
        super(true, true);
    }

    @Override
    protected Map<String, String> requestHeader(Object obj) {
        boolean isNoZip = false;
        boolean noGzipHeader = false;
        if (obj instanceof Map) {
            Map<String, Object> tag = (Map<String, Object>) obj;
            if (tag.containsKey("no_gzip")) {
                isNoZip = (boolean) tag.get("no_gzip");
            }
            if (tag.containsKey("no_gzipheader")) {
                noGzipHeader = (boolean) tag.get("no_gzipheader");
            }
        }
        Map<String, String> headers = null;
        if (noGzipHeader) {
            headers = null;
        } else if (!isNoZip) {
            headers = new HashMap<>();
            headers.put("Content-Encoding", "gzip");
            headers.put("Accept-Encoding", "gzip");
        }

        return headers;
    }

    @Override
    protected byte[] processRequestBody(byte[] body, Object obj) throws FlyLocalNetException {
        try {
            boolean isNoZip = false;
            if (obj instanceof Map) {
                Map<String, Object> tag = (Map<String, Object>) obj;
                if (tag.containsKey("no_gzip")) {
                    isNoZip = (boolean) tag.get("no_gzip");
                }
            }
            if (!isNoZip) {
                body = ZipUtils.gZip(body);
                if (body == null || body.length <= 0)
                    throw new FlyLocalNetException(702, "request compress error");
            }
        }catch (Exception e){
            throw new FlyLocalNetException(702, e.getMessage());
        }
        return body;
    }

    @Override
    protected byte[] processResponseBody(byte[] body, Object obj) throws FlyLocalNetException {
        try {
            boolean isNoZip = false;
            if (obj instanceof Map) {
                Map<String, Object> tag = (Map<String, Object>) obj;
                if (tag.containsKey("no_gzip")) {
                    isNoZip = (boolean) tag.get("no_gzip");
                }
            }
            if (!isNoZip) {
                body = ZipUtils.unGZip(body);
            }
        }catch (Exception e){
            throw new FlyLocalNetException(710, "response uncpress error");
        }
        return body;
    }

    private RequestBody gzip(final RequestBody body) {
        return new GzipRequestBody(this, body);
    }
}
