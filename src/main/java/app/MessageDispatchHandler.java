/*
 * Dispatches messages from an AsyncHandler to ImeEventListener callbacks. A what value of 1 calls
 * onConfigChange, 2 calls onActivate and 3 calls onDeactivate, and any other code or a null
 * message is ignored.
 */
package app;

import android.os.Message;

import com.iflytek.sdk.thread.handler.AsyncHandler;

import java.lang.ref.WeakReference;

public class MessageDispatchHandler extends AsyncHandler {

    /**
     * Held weakly so queued messages do not keep the listener alive. Once it has been collected,
     * messages are silently dropped.
     */
    private WeakReference<ImeEventListener> ownerRef;

    MessageDispatchHandler(ImeEventListener owner) {
        ownerRef = new WeakReference<>(owner);
    }

    @Override
    public void handleMessage(Message msg) {
        ImeEventListener owner = ownerRef.get();
        if (owner != null && msg != null) {
            switch (msg.what) {
                case 1: {
                    owner.onConfigChange();
                }
                break;
                case 2: {
                    owner.onActivate();
                }
                break;
                case 3: {
                    owner.onDeactivate();
                }
                break;
                default:
                    break;
            }
        }
    }

}
