/*
 * Forwards IEmojiOperationListener calls to a listener in another process. Each call puts the
 * interface descriptor and then its arguments into a Parcel. The Parcel is sent through the remote
 * IBinder under the method's transaction code, and the call waits for the reply. An exception the
 * remote side reports is rethrown from the reply. The add and update calls share one helper that
 * marks whether an item follows.
 */
package app;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.iflytek.inputmethod.depend.input.emoji.entities.EmojiConfigItem;
import com.iflytek.inputmethod.depend.input.emoji.interfaces.IEmojiOperationListener;

/**
 * The calling side of IEmojiOperationListener in another process: each call is written into a
 * Parcel and sent as a Binder transaction that IEmojiOperationListener$Stub.onTransact reads back.
 * Made by IEmojiOperationListener$Stub.asInterface.
 */
public class EmojiOperationListenerProxy implements IEmojiOperationListener {

    /**
     * The stub checks this token before reading the arguments, so it must be exactly the stub's
     * descriptor.
     */
    private static final String DESCRIPTOR = "com.iflytek.inputmethod.depend.input.emoji.interfaces.IEmojiOperationListener";
    // The same codes as the stub's TRANSACTION_* constants.
    private static final int TRANSACTION_onEmojiAdd = 1;
    private static final int TRANSACTION_onEmojiUpdate = 2;
    private static final int TRANSACTION_onLoadFinish = 3;
    private static final int TRANSACTION_onEmojiDelete = 4;

    private final IBinder remote;

    public EmojiOperationListenerProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public void onEmojiAdd(EmojiConfigItem item) throws RemoteException {
        sendItem(TRANSACTION_onEmojiAdd, item);
    }

    @Override
    public void onEmojiUpdate(EmojiConfigItem item) throws RemoteException {
        sendItem(TRANSACTION_onEmojiUpdate, item);
    }

    @Override
    public void onLoadFinish() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            // Flag 0 makes a two-way call: the thread blocks until the other process has run the
            // method and replied.
            remote.transact(TRANSACTION_onLoadFinish, data, reply, 0);
            // Rethrows here any exception the remote method wrote into the reply.
            reply.readException();
        } finally {
            // The parcels are recycled in finally so that they go back to the pool even when
            // transact throws.
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void onEmojiDelete(String id, int position) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            // The id is written before the position because the stub reads them in this order.
            data.writeString(id);
            data.writeInt(position);
            remote.transact(TRANSACTION_onEmojiDelete, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Serves both onEmojiAdd and onEmojiUpdate, which differ only in their transaction code.
     */
    private void sendItem(int code, EmojiConfigItem item) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            // 0 marks a null item, 1 an item that follows.
            if (item != null) {
                data.writeInt(1);
                // The item writes its own fields; flag 0 marks it as an argument rather than a
                // return value.
                item.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            remote.transact(code, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
