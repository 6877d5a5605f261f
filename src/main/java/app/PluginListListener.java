/*
 * Receives the plugin-list request's outcome and reports it to the owning requester's
 * resultListener. A success is parsed through owner.parseResponse and reported with code 0. An
 * error is reported with its own code and a null result. Both pass the request id and a fixed 38.
 */
package app;

import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.inputmethod.blc.entity.BasicInfo;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.pb.nano.PluginProtos$PluginResponse;

class PluginListListener implements RequestListener<PluginProtos$PluginResponse> {
    final PluginListRequester owner;

    PluginListListener(PluginListRequester owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onSuccess(PluginProtos$PluginResponse result, long mark) {
        handleResponse(result, mark);
    }

    public void handleResponse(PluginProtos$PluginResponse response, long requestID) {
        BasicInfo result = owner.parseResponse(response);
        // Without a result listener the parsed result is dropped.
        if (owner.resultListener != null) {
            owner.resultListener.onResult(0, result, requestID, 38);
        }
    }

    @Override
    public void onComplete(long requestID) {
    }

    @Override
    public void onError(FlyNetException error, long requestID) {
        if (owner.resultListener != null) {
            owner.resultListener.onResult(error.code, null, requestID, 38);
        }
    }
}
