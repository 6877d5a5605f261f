/*
 * Runs an already configured SimpleGetRequest when posted to a thread. An IOException from execute
 * is caught and dropped, so it never reaches the caller.
 */
package app;

import com.iflytek.inputmethod.blc.net.request.SimpleGetRequest;

import java.io.IOException;

public final class GetRequestRunnable implements Runnable {
    final SimpleGetRequest request;

    public GetRequestRunnable(SimpleGetRequest request) {
        this.request = request;
    }

    @Override
    public void run() {
        try {
            request.execute();
        } catch (IOException e) {
        }
    }
}
