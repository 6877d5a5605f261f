/*
 * Collects the settings of a protobuf BLC request through chained setters. Each setter stores one
 * value in a field inherited from BaseBlcRequest$Builder, or in pbBody, and returns this builder
 * so calls can be strung together. build then hands the builder itself to the BlcPbRequest
 * constructor, which takes its settings from these fields.
 */
package com.iflytek.inputmethod.blc.net.request;

import com.google.protobuf.nano.MessageNano;
import com.iflytek.common.lib.net.request.NetRequest$RequestType;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;

/**
 * Builds a BlcPbRequest: the common request settings plus the protobuf body, set fluently.
 */
public class BlcPbRequest$Builder extends BaseBlcRequest$Builder {
    MessageNano pbBody;

    public BlcPbRequest$Builder() {
    }

    /**
     * Starts from an existing request: super copies the common settings, and pbBody takes a
     * reference to the request's body object rather than a copy. Changing that message through
     * either the builder or the request therefore affects both.
     */
    public BlcPbRequest$Builder(BlcPbRequest request) {
        super(request);
        this.pbBody = request.mPbBodyData;
    }

    public BlcPbRequest$Builder listener(RequestListener listener) {
        this.listener = listener;
        return this;
    }

    public BlcPbRequest$Builder url(String url) {
        this.url = url;
        return this;
    }

    public BlcPbRequest$Builder operionType(int operionType) {
        this.operionType = operionType;
        return this;
    }

    public BlcPbRequest$Builder version(String version) {
        this.requestVersion = version;
        return this;
    }

    public BlcPbRequest$Builder cmd(String cmd) {
        this.cmd = cmd;
        return this;
    }

    /**
     * The protobuf message that becomes the body. Only the reference is kept, so later changes to
     * the message are still seen.
     */
    public BlcPbRequest$Builder body(MessageNano body) {
        this.pbBody = body;
        return this;
    }

    public BlcPbRequest$Builder method(NetRequest$RequestType requestType) {
        this.requestType = requestType;
        return this;
    }

    public BlcPbRequest build() {
        return new BlcPbRequest(this);
    }
}
