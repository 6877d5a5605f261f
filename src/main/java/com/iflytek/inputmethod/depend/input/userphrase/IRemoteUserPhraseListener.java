package com.iflytek.inputmethod.depend.input.userphrase;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Cross-process listener told the result code (and a message, or null) of a user-phrase operation
 * that RemoteUserPhrase ran for another process (RemoteUserPhraseCallback).
 */
public interface IRemoteUserPhraseListener extends IInterface {

    void onFinish(int code, String message) throws RemoteException;
}
