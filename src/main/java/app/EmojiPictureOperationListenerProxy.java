/*
 * Each listener call is turned into a synchronous Binder transaction on the remote binder. The
 * interface token and the arguments are written into a Parcel, the method's transaction code is
 * sent, and the reply is read back. If the remote side wrote an exception into the reply, it is
 * rethrown here. Both parcels are recycled whatever happens.
 */
package app;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.iflytek.inputmethod.depend.input.emoji.entities.ExpPictureData;
import com.iflytek.inputmethod.depend.input.emoji.interfaces.IEmojiPictureOperationListener;

import java.util.List;

/**
 * The calling side of IEmojiPictureOperationListener in another process: each call is written into
 * a Parcel and sent as a Binder transaction that IEmojiPictureOperationListener$Stub.onTransact
 * reads back. Made by IEmojiPictureOperationListener$Stub.asInterface.
 */
public class EmojiPictureOperationListenerProxy implements IEmojiPictureOperationListener {

    /**
     * Written first in every request as the interface token; it must equal the name the receiving
     * stub checks, or no call is accepted.
     */
    private static final String DESCRIPTOR = "com.iflytek.inputmethod.depend.input.emoji.interfaces.IEmojiPictureOperationListener";
    // The same codes as the stub's TRANSACTION_* constants.
    private static final int TRANSACTION_onExpPictureAdd = 1;
    private static final int TRANSACTION_onExpPictureDelete = 2;
    private static final int TRANSACTION_onExpPictureLoadFinish = 3;

    private final IBinder remote;

    public EmojiPictureOperationListenerProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public void onExpPictureAdd(ExpPictureData expPictureData) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            // 0 marks a null picture, 1 a picture that follows.
            if (expPictureData != null) {
                data.writeInt(1);
                expPictureData.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            // Flags 0 make the call block until the remote side answers; readException then
            // rethrows any exception that side recorded in the reply.
            remote.transact(TRANSACTION_onExpPictureAdd, data, reply, 0);
            reply.readException();
        } finally {
            // Recycled in finally so both pooled parcels go back even when transact throws a
            // RemoteException.
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void onExpPictureDelete(List<ExpPictureData> expPictures, int position) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            // The list is written as its size (-1 for a null list), then each item behind a 1/0
            // presence marker. The position follows it, so the reader must take them in this same
            // order.
            data.writeTypedList(expPictures);
            data.writeInt(position);
            remote.transact(TRANSACTION_onExpPictureDelete, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void onExpPictureLoadFinish(List<ExpPictureData> expPictures) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            // Same list encoding as the delete call, with no position after it.
            data.writeTypedList(expPictures);
            remote.transact(TRANSACTION_onExpPictureLoadFinish, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
