package com.iflytek.inputmethod.codescan.encoding;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * The QR-code encoding service's binder interface, as EncodeServiceConnection receives it for
 * ShareHelper. It declares no calls of its own; Stub turns the service's binder into it.
 */
public interface IEncodeService extends IInterface {

    abstract class Stub extends Binder implements IEncodeService {

        private static final String DESCRIPTOR = "com.iflytek.inputmethod.codescan.encoding.IEncodeService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * The service itself when it runs in this process, else a proxy over its binder.
         */
        public static IEncodeService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IEncodeService) {
                return (IEncodeService) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IEncodeService {

            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }
}
