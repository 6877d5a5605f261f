/*
 * Receives binder calls for the expression-picture listener and forwards each one to the abstract
 * methods a subclass implements. asInterface returns the local object when the binder lives in
 * this process; otherwise it wraps the binder in a proxy. onTransact dispatches on the transaction
 * code. Add unpacks one optional ExpPictureData. Delete and load finish unpack a typed list, and
 * delete also reads a trailing int. The read order fixes the order in which the sender must write.
 */
package com.iflytek.inputmethod.depend.input.emoji.interfaces;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.EmojiPictureOperationListenerProxy;

import com.iflytek.inputmethod.depend.input.emoji.entities.ExpPictureData;

public abstract class IEmojiPictureOperationListener$Stub extends Binder implements IEmojiPictureOperationListener {

    // ===========================================================
    // Constants
    // ===========================================================
    private static final String DESCRIPTOR = "com.iflytek.inputmethod.depend.input.emoji.interfaces.IEmojiPictureOperationListener";
    /**
     * These codes must match the numbers the sending side writes, since onTransact chooses the
     * handler from them alone.
     */
    static final int TRANSACTION_onExpPictureAdd = 1;
    static final int TRANSACTION_onExpPictureDelete = 2;
    static final int TRANSACTION_onExpPictureLoadFinish = 3;

    public IEmojiPictureOperationListener$Stub() {
        // Attaching under DESCRIPTOR makes queryLocalInterface hand back this object to callers in
        // the same process.
        this.attachInterface(this, DESCRIPTOR);
    }
    
    public static IEmojiPictureOperationListener asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        // A non-null result means the caller shares this process, so it gets the object itself
        // with no parceling.
        IInterface temp = binder.queryLocalInterface(DESCRIPTOR);
        if (temp != null && temp instanceof IEmojiPictureOperationListener) {
            return (IEmojiPictureOperationListener) temp;
        }
        // For a binder from another process, calls go through the proxy, which parcels arguments.
        return new EmojiPictureOperationListenerProxy(binder);
    }
    
    @Override
    public IBinder asBinder() {
        return this;
    }
    
    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case INTERFACE_TRANSACTION: {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            case TRANSACTION_onExpPictureAdd: {
                data.enforceInterface(DESCRIPTOR);
                ExpPictureData _arg0;
                // An int flag of 0 stands for a null picture. Any other value means a parcelled
                // ExpPictureData follows.
                if (0 != data.readInt()) {
                    _arg0 = ExpPictureData.CREATOR.createFromParcel(data);
                } else {
                    _arg0 = null;
                }
                onExpPictureAdd(_arg0);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_onExpPictureDelete: {
                data.enforceInterface(DESCRIPTOR);
                java.util.ArrayList<ExpPictureData> _arg0;
                // createTypedArrayList reads a length and then that many items. It returns null
                // when the written length is negative, so the listener can receive a null list.
                _arg0 = data.createTypedArrayList(ExpPictureData.CREATOR);
                int _arg1;
                // The int comes after the list, so it can only be read once the whole list has
                // been consumed.
                _arg1 = data.readInt();
                onExpPictureDelete(_arg0, _arg1);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_onExpPictureLoadFinish: {
                data.enforceInterface(DESCRIPTOR);
                java.util.ArrayList<ExpPictureData> _arg0;
                _arg0 = data.createTypedArrayList(ExpPictureData.CREATOR);
                onExpPictureLoadFinish(_arg0);
                reply.writeNoException();
                return true;
            }
            // Codes not handled above go to Binder's default handling.
            default: {
                return super.onTransact(code, data, reply, flags);
            }
        }
    }
}
