/*
 * Passes an Integer result from an OnSimpleFinishListener to the operator listener of a
 * RemoteUserPhrase, with null as the second argument.
 */
package app;

import android.os.RemoteException;

import com.iflytek.inputmethod.service.data.impl.RemoteUserPhrase;
import com.iflytek.inputmethod.service.data.interfaces.OnSimpleFinishListener;

public class RemoteUserPhraseCallback implements OnSimpleFinishListener {

    final RemoteUserPhrase phrase;

    public RemoteUserPhraseCallback(RemoteUserPhrase phrase) {
        this.phrase = phrase;
    }

    @Override
    public void onFinish(Object arg) {
        notifyResult((Integer) arg);
    }

    public void notifyResult(Integer list) {
        // The listener is read from the phrase when the result arrives, not at construction, and a
        // RemoteException from it is caught here.
        if (phrase.mOperatorListener != null) {
            try {
                phrase.mOperatorListener.onFinish(list, null);
            } catch (RemoteException e) {
            }
        }
    }
}
