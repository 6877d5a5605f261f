package app;

import com.iflytek.inputmethod.blc.net.request.BaseBlcRequest;

/**
 * Sends one BLC request; RequestManager.addRequest runs it on AsyncExecutor.
 */
public final class RequestTask implements Runnable {
    final BaseBlcRequest request;

    public RequestTask(BaseBlcRequest request) {
        this.request = request;
    }

    @Override
    public void run() {
        request.enqueue();
    }
}
