/*
 * Forwards the Integer result of an OnFinishListener completion to an IRemoteEmoticonListener
 * through onOperaterResult. The listener may be null, in which case nothing is sent.
 */
package app;

import android.os.RemoteException;

import com.iflytek.inputmethod.common.servicedata.OnFinishListener;
import com.iflytek.inputmethod.depend.input.emoticon.IRemoteEmoticonListener;
import com.iflytek.inputmethod.service.data.impl.RemoteEmoticon;

public class RemoteEmoticonOperateCallback implements OnFinishListener {

    final RemoteEmoticon emoticon;

    final IRemoteEmoticonListener listener;

    public RemoteEmoticonOperateCallback(RemoteEmoticon emoticon, IRemoteEmoticonListener listener) {
        this.emoticon = emoticon;
        this.listener = listener;
    }

    @Override
    public void onFinish(boolean ret, Object arg, Object res) {
        // arg must be an Integer or null, otherwise the cast throws ClassCastException. The
        // boolean and res are accepted but not passed on.
        notifyResult(ret, (Integer) arg, res);
    }

    public void notifyResult(boolean download, Integer list, Object res) {
        if (listener != null) {
            try {
                // A RemoteException from the remote call is caught here and does not propagate.
                listener.onOperaterResult(list);
            } catch (RemoteException e) {
            }
        }
    }
}
