/*
 * Receives binder calls for the emoji listener and turns each one into a call on the abstract
 * listener methods a subclass implements. asInterface gives callers either the local object, when
 * the binder is in the same process, or a proxy that parcels calls across processes. onTransact
 * picks the handler from the transaction code. It reads each call's arguments from the Parcel in a
 * fixed order, so the sending side must write the code and arguments in exactly that order.
 */
package com.iflytek.inputmethod.depend.input.emoji.interfaces;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.EmojiOperationListenerProxy;

import com.iflytek.inputmethod.depend.input.emoji.entities.EmojiConfigItem;

public abstract class IEmojiOperationListener$Stub extends Binder implements IEmojiOperationListener {

    // ===========================================================
    // Constants
    // ===========================================================
    private static final String DESCRIPTOR = "com.iflytek.inputmethod.depend.input.emoji.interfaces.IEmojiOperationListener";
    /**
     * The codes do not follow declaration order: add is 1, update is 2, load finish is 3 and
     * delete is 4. The sender must use these same numbers, because dispatch in onTransact depends
     * only on them.
     */
    static final int TRANSACTION_onEmojiAdd = 1;
    static final int TRANSACTION_onEmojiDelete = 4;
    static final int TRANSACTION_onEmojiUpdate = 2;
    static final int TRANSACTION_onLoadFinish = 3;
    
    // ===========================================================
    // Constructors
    // ===========================================================
    public IEmojiOperationListener$Stub() {
        // Registering this object under DESCRIPTOR is what lets queryLocalInterface return it
        // directly to callers in the same process.
        attachInterface(this, DESCRIPTOR);
    }

    // ===========================================================
    // Methods
    // ===========================================================
    public static IEmojiOperationListener asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        // queryLocalInterface is non-null only for a local Binder registered under this
        // descriptor, so in-process callers skip parceling entirely.
        IInterface temp = binder.queryLocalInterface(DESCRIPTOR);
        if (temp != null && temp instanceof IEmojiOperationListener) {
            return (IEmojiOperationListener) temp;
        }
        // Otherwise the binder belongs to another process and each call has to be marshalled
        // through the proxy.
        return new EmojiOperationListenerProxy(binder);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        switch (code) {
            // This is the framework's descriptor query; replying with DESCRIPTOR lets the remote
            // side confirm which interface it reached.
            case INTERFACE_TRANSACTION: {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            case TRANSACTION_onEmojiAdd: {
                // enforceInterface reads the descriptor token the caller wrote first and throws
                // SecurityException if it does not match.
                data.enforceInterface(DESCRIPTOR);
                EmojiConfigItem _arg0;
                // A leading int of 0 means the caller sent null. Any other value means a parcelled
                // EmojiConfigItem follows.
                if (0 != data.readInt()) {
                    _arg0 = EmojiConfigItem.CREATOR.createFromParcel(data);
                } else {
                    _arg0 = null;
                }
                onEmojiAdd(_arg0);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_onEmojiUpdate: {
                data.enforceInterface(DESCRIPTOR);
                EmojiConfigItem _arg0;
                if (0 != data.readInt()) {
                    _arg0 = EmojiConfigItem.CREATOR.createFromParcel(data);
                } else {
                    _arg0 = null;
                }
                onEmojiUpdate(_arg0);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_onLoadFinish: {
                data.enforceInterface(DESCRIPTOR);
                onLoadFinish();
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_onEmojiDelete: {
                data.enforceInterface(DESCRIPTOR);
                java.lang.String _arg0;
                // Delete carries a String followed by an int, and they must be read in that order,
                // because swapping them would misparse the Parcel.
                _arg0 = data.readString();
                int _arg1;
                _arg1 = data.readInt();
                onEmojiDelete(_arg0, _arg1);
                reply.writeNoException();
                return true;
            }
        }
        // Codes not handled above fall through to Binder's default handling.
        return super.onTransact(code, data, reply, flags);
    }

}
