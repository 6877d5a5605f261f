/*
 * Adapts an OnFinishListener completion to an IRemoteEmoticonListener. onFinish casts its second
 * argument to Integer, and only that value is forwarded to onOperaterResult.
 */
package app;

import android.os.RemoteException;

import com.iflytek.inputmethod.common.servicedata.OnFinishListener;
import com.iflytek.inputmethod.depend.input.emoticon.IRemoteEmoticonListener;
import com.iflytek.inputmethod.service.data.impl.RemoteEmoticon;

public class RemoteEmoticonListenerCallback implements OnFinishListener {

    final RemoteEmoticon emoticon;

    final IRemoteEmoticonListener listener;

    public RemoteEmoticonListenerCallback(RemoteEmoticon emoticon, IRemoteEmoticonListener listener) {
        this.emoticon = emoticon;
        this.listener = listener;
    }

    @Override
    public void onFinish(boolean ret, Object arg, Object result) {
        // arg must be an Integer or null, otherwise the cast throws ClassCastException. ret and
        // result reach notifyResult but are not forwarded.
        notifyResult(ret, (Integer) arg, result);
    }

    public void notifyResult(boolean userCenter, Integer list, Object result) {
        if (listener != null) {
            try {
                // A RemoteException from the remote listener is caught here and does not reach the
                // caller.
                listener.onOperaterResult(list);
            } catch (RemoteException e) {
            }
        }
    }
}
