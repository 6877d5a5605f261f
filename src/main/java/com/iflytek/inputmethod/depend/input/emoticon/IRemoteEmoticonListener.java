package com.iflytek.inputmethod.depend.input.emoticon;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Cross-process listener told the result code of an emoticon operation that RemoteEmoticon ran for
 * another process (RemoteEmoticonListenerCallback, RemoteEmoticonOperateCallback).
 */
public interface IRemoteEmoticonListener extends IInterface {

    void onOperaterResult(int code) throws RemoteException;
}
