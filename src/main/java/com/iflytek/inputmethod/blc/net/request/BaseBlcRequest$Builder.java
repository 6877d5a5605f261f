/*
 * Holds the settings of a BaseBlcRequest before it is built, and can be seeded from an existing
 * request to derive a copy. Defaults are callBackUi true, POST, and empty ArrayMaps for URL
 * parameters and headers.
 */
package com.iflytek.inputmethod.blc.net.request;

import android.support.v4.util.ArrayMap;

import com.iflytek.common.lib.net.request.NetRequest$RequestType;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;

import java.util.Map;

public class BaseBlcRequest$Builder {
    protected int operionType;
    protected String requestVersion;
    protected String cmd;
    protected boolean callBackUi = true;
    protected boolean useHttps;
    protected String url;
    protected NetRequest$RequestType requestType = NetRequest$RequestType.POST;
    protected Map<String, String> urlParams = new ArrayMap<>();
    protected Map<String, String> headers = new ArrayMap<>();
    protected RequestListener listener;

    public BaseBlcRequest$Builder() {

    }

    /**
     * The URL parameter and header maps are taken by reference, so the new request shares them
     * with the source. The source must not be released yet, since release nulls these fields.
     */
    public BaseBlcRequest$Builder(BaseBlcRequest blcRequest) {
        this.operionType = blcRequest.mOperionType;
        this.requestVersion = blcRequest.mRequestVersion;
        this.cmd = blcRequest.mCmd;
        this.callBackUi = blcRequest.mCallBackUi;
        this.useHttps = blcRequest.mUseHttps;
        this.url = blcRequest.mUrl;
        this.requestType = blcRequest.mRequestType;
        this.urlParams = blcRequest.mUrlParams;
        this.headers = blcRequest.mHeaders;
        this.listener = blcRequest.mRequestListener;
    }

}
