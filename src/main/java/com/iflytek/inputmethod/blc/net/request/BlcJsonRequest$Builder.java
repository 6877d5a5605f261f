package com.iflytek.inputmethod.blc.net.request;

/**
 * Builds a BlcJsonRequest: the common request settings plus the JSON body.
 */
public class BlcJsonRequest$Builder extends BaseBlcRequest$Builder {
    String jsonData;

    public BlcJsonRequest$Builder() {
    }

    public BlcJsonRequest$Builder(BlcJsonRequest request) {
        super(request);
        this.jsonData = request.mJsonData;
    }
}
