package app;

import com.iflytek.common.lib.net.callback.NetCallback;
import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.inputmethod.blc.net.request.SimplePostRequest;

/**
 * The callback a SimplePostRequest sets on itself: marks the request finished and hands the reply
 * bytes or the error to it.
 */
public final class RequestCallback implements NetCallback {
    final SimplePostRequest owner;

    public RequestCallback(SimplePostRequest owner) {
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
