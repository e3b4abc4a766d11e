/*
 * Binder plumbing for a one-method remote callback, onResponse(code, bundle), in which the Bundle
 * works as an out-parameter. The receiving side subclasses Stub. Its onTransact reads the code,
 * hands the implementation an empty Bundle to fill, and writes that Bundle back in the reply.
 * asInterface returns the local object itself when it lives in the same process. Otherwise it
 * returns a Proxy, whose onResponse sends only the code and then copies the returned Bundle into
 * the bundle the caller passed.
 */
package app.ui;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface Response extends IInterface {
    void onResponse(int code, Bundle bundle) throws RemoteException;

    public static abstract class Stub extends Binder implements Response {

        private static class Proxy implements Response {
            private IBinder mRemote;
            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public void onResponse(int code, Bundle data) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // This token must match the descriptor that onTransact enforces, or the
                    // receiving side rejects the call.
                    _data.writeInterfaceToken("com.inuker.bluetooth.library.IResponse");
                    _data.writeInt(code);
                    // Flags 0 make this a two-way call that blocks until the reply parcel is
                    // filled.
                    mRemote.transact(FIRST_CALL_TRANSACTION, _data, _reply, 0);
                    _reply.readException();
                    // The receiving Stub always writes 1 and then the Bundle, so data must be
                    // non-null whenever the remote side is a Stub.
                    if (_reply.readInt() != 0) {
                        data.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        public Stub() {
            attachInterface(this, "com.inuker.bluetooth.library.IResponse");
        }

        public static Response asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface("com.inuker.bluetooth.library.IResponse");
            if (iin == null || !(iin instanceof Response)) {
                return new Proxy(obj);
            }
            return (Response) iin;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString("com.inuker.bluetooth.library.IResponse");
                    return true;
                case FIRST_CALL_TRANSACTION:
                    data.enforceInterface("com.inuker.bluetooth.library.IResponse");
                    int resultCode = data.readInt();
                    Bundle bundle = new Bundle();
                    onResponse(resultCode, bundle);
                    reply.writeNoException();
                    reply.writeInt(1);
                    bundle.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                default:
                    // Any other transaction code goes to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }
}
