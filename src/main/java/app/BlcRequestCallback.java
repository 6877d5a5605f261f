package app;

import com.iflytek.common.lib.net.callback.NetCallback;
import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.inputmethod.blc.net.request.BaseBlcRequest;

/**
 * The callback every BaseBlcRequest sets on itself: marks the request finished and hands the reply
 * or the error to it.
 */
public final class BlcRequestCallback implements NetCallback {
    final BaseBlcRequest owner;

    public BlcRequestCallback(BaseBlcRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(byte[] body) {
        owner.mFinished = true;
        owner.doSuccess(body);
    }

    @Override
    public void onError(FlyNetException e) {
        owner.mFinished = true;
        owner.doError(e);
    }
}
