/*
 * Performs a GET to the stored URL each time it runs, building a fresh SimpleGetRequest per run.
 * An IOException is caught and its stack trace printed instead of being thrown.
 */
package app;

import com.iflytek.inputmethod.blc.net.request.SimpleGetRequest;

import java.io.IOException;

public final class UrlGetRunnable implements Runnable {
    final String url;

    public UrlGetRunnable(String url) {
        this.url = url;
    }

    @Override
    public void run() {
        try {
            SimpleGetRequest request = new SimpleGetRequest();
            request.setUrl(url);
            request.execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
