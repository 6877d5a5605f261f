package com.iflytek.inputmethod.depend.input.emoji.interfaces;

import android.os.IInterface;
import android.os.RemoteException;

import com.iflytek.inputmethod.depend.input.emoji.entities.EmojiConfigItem;

/**
 * Cross-process listener of the emoji packages: one added, updated or deleted, and the end of a
 * load. The owning process implements IEmojiOperationListener$Stub; other processes reach it
 * through EmojiOperationListenerProxy.
 */
public interface IEmojiOperationListener extends IInterface {

    void onEmojiAdd(EmojiConfigItem item) throws RemoteException;

    void onEmojiUpdate(EmojiConfigItem item) throws RemoteException;

    void onLoadFinish() throws RemoteException;

    void onEmojiDelete(String id, int position) throws RemoteException;
}
