/*
 * Gzip-compresses outgoing request bodies, decompresses response bodies and adds gzip headers,
 * each step steered by a Map tag on the request. The "no_gzip" flag turns off compression,
 * decompression and both headers together. The "no_gzipheader" flag removes only the headers and
 * leaves the body compressed. A failure while packing the request becomes error 702, and a failure
 * while unpacking the response becomes error 710.
 */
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
    protected Map<String, String> requestHeader(Object tag) {
        boolean isNoZip = false;
        boolean noGzipHeader = false;
        // A tag that is not a Map, or a missing key, leaves both flags false, so the default is
        // gzip headers plus a compressed body.
        if (tag instanceof Map) {
            Map<String, Object> tagMap = (Map<String, Object>) tag;
            if (tagMap.containsKey("no_gzip")) {
                isNoZip = (boolean) tagMap.get("no_gzip");
            }
            if (tagMap.containsKey("no_gzipheader")) {
                noGzipHeader = (boolean) tagMap.get("no_gzipheader");
            }
        }
        Map<String, String> headers = null;
        // Three outcomes: "no_gzipheader" true gives null even though the body is still
        // compressed, "no_gzip" true gives null, and otherwise both gzip headers are returned.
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
    protected byte[] processRequestBody(byte[] body, Object tag) throws FlyLocalNetException {
        try {
            boolean isNoZip = false;
            if (tag instanceof Map) {
                Map<String, Object> tagMap = (Map<String, Object>) tag;
                if (tagMap.containsKey("no_gzip")) {
                    isNoZip = (boolean) tagMap.get("no_gzip");
                }
            }
            if (!isNoZip) {
                body = ZipUtils.gZip(body);
                // A null or empty result counts as a compression failure; this throw is caught
                // just below and rethrown with the same code and message.
                if (body == null || body.length <= 0)
                    throw new FlyLocalNetException(702, "request compress error");
            }
        }catch (Exception e){
            // Also catches a tag value that is not a Boolean, whose cast fails above.
            throw new FlyLocalNetException(702, e.getMessage());
        }
        return body;
    }

    @Override
    protected byte[] processResponseBody(byte[] body, Object tag) throws FlyLocalNetException {
        try {
            boolean isNoZip = false;
            if (tag instanceof Map) {
                Map<String, Object> tagMap = (Map<String, Object>) tag;
                if (tagMap.containsKey("no_gzip")) {
                    isNoZip = (boolean) tagMap.get("no_gzip");
                }
            }
            if (!isNoZip) {
                body = ZipUtils.unGZip(body);
            }
        }catch (Exception e){
            // The cause's message is dropped; callers see only code 710.
            throw new FlyLocalNetException(710, "response uncpress error");
        }
        return body;
    }

    private RequestBody gzip(final RequestBody body) {
        return new GzipRequestBody(this, body);
    }
}
