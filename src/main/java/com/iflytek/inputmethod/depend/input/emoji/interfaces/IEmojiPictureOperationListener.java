package com.iflytek.inputmethod.depend.input.emoji.interfaces;

import android.os.IInterface;
import android.os.RemoteException;

import com.iflytek.inputmethod.depend.input.emoji.entities.ExpPictureData;

import java.util.List;

/**
 * Cross-process form of OnExpPictureOperationListener: the user's expression pictures, one added,
 * some deleted, the collection loaded. The owning process implements
 * IEmojiPictureOperationListener$Stub; other processes reach it through
 * EmojiPictureOperationListenerProxy.
 */
public interface IEmojiPictureOperationListener extends IInterface {

    void onExpPictureAdd(ExpPictureData expPictureData) throws RemoteException;

    void onExpPictureDelete(List<ExpPictureData> expPictures, int position) throws RemoteException;

    void onExpPictureLoadFinish(List<ExpPictureData> expPictures) throws RemoteException;
}
