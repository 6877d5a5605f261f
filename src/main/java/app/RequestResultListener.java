/*
 * Request listener that casts each successful result to BasicInfo and notifies the owning handler
 * when its mSuccessful flag is set. Errors and completion are ignored.
 */
package app;

import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.inputmethod.blc.entity.BasicInfo;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;

class RequestResultListener implements RequestListener {
    final BlcAlertHandler owner;

    RequestResultListener(BlcAlertHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object result, long requestId) {
        // A result of any other type throws ClassCastException here.
        handleResponse((BasicInfo) result, requestId);
    }

    public void handleResponse(BasicInfo info, long requestId) {
        if (info.mSuccessful) {
            owner.onRequestSuccess();
        }
    }

    @Override
    public void onError(FlyNetException exception, long requestId) {

    }

    @Override
    public void onComplete(long requestId) {

    }
}
