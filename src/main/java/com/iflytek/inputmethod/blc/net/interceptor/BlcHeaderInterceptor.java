/*
 * Only requestHeader carries behaviour: it returns a fresh map holding one User-Agent entry from
 * ClientInfoManager, whatever the tag is. Both body hooks ignore the bytes they receive and return
 * an empty array.
 */
package com.iflytek.inputmethod.blc.net.interceptor;

import com.iflytek.common.lib.net.interceptor.BlcInterceptor;
import com.iflytek.inputmethod.blc.net.utils.ClientInfoManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Bundle层 header添加User-Agent的头部拦截器
 */

public class BlcHeaderInterceptor extends BlcInterceptor {

    public BlcHeaderInterceptor(){
        super(false, false);
    }

    @Override
    protected Map<String, String> requestHeader(Object tag) {
        Map<String, String> headers = new HashMap<>();
        headers.put("User-Agent",
                ClientInfoManager.getUserAgent());
        return headers;
    }

    @Override
    protected byte[] processRequestBody(byte[] body, Object tag) {
        return new byte[0];
    }

    @Override
    protected byte[] processResponseBody(byte[] body, Object tag) {
        return new byte[0];
    }
}
