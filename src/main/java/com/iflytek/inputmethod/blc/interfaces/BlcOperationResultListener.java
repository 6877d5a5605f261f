package com.iflytek.inputmethod.blc.interfaces;

import com.iflytek.inputmethod.blc.entity.BasicInfo;

/**
 * Gets the outcome of a BLC operation: code 0 with the parsed result, or the error code with
 * null; the request's id and the operation type (38 for the plugin list).
 */
public interface BlcOperationResultListener {
    void onResult(int code, BasicInfo result, long requestId, int type);
}
