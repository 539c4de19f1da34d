/*
 * Defines a one-method Binder interface, in the usual AIDL shape, that answers whether the device
 * is rooted. The stub side handles incoming transactions by calling its own isRooted and writing
 * the result. The proxy side packs a request into a Parcel, sends it to a remote binder and reads
 * the answer back. Both sides must agree on the token string and on the transaction code for the
 * call.
 */
package app.resource;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.torlanix.security.RootDetectionService;

public interface IRootDetectionService extends IInterface {

    boolean isRooted() throws RemoteException;

    abstract class RootDetectionStub extends Binder implements IRootDetectionService {

        public static final int NO_FLAGS = 0;

        public final static class RootDetectionProxy implements IRootDetectionService {
            /**
             * Must hold the remote service's binder before isRooted is called. asBinder hands it
             * out unchanged.
             */
            public IBinder remote;

            @Override
            public final boolean isRooted() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    // The token must equal the string the stub enforces in onTransact, or the
                    // receiving side throws SecurityException.
                    _data.writeInterfaceToken("com.torlanix.IRootDetectionService");
                    // Code 1 equals FIRST_CALL_TRANSACTION, the code the stub maps to isRooted.
                    // Flags of 0 make a blocking call that waits for the reply.
                    remote.transact(1, _data, _reply, NO_FLAGS);
                    // Rethrows on this side any exception the stub recorded in the reply, before
                    // the result is read.
                    _reply.readException();
                    // The boolean travels as an int: 1 for true and 0 for false, matching what
                    // onTransact writes.
                    _result = _reply.readInt() != 0;
                } finally {
                    // Both parcels go back to the pool even when transact or readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public final IBinder asBinder() {
                return remote;
            }
        }

        public RootDetectionStub() {
            // Registers this object as the local implementation for the token, so callers in the
            // same process can get it without a proxy.
            this.attachInterface(this, "com.torlanix.IRootDetectionService");
        }

        @Override
        public final IBinder asBinder() {
            return this;
        }

        @Override
        public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only codes in the call range must carry the token. System codes such as
            // INTERFACE_TRANSACTION fall outside it and are not checked.
            if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
                data.enforceInterface("com.torlanix.IRootDetectionService");
            }
            switch (code) {
                case INTERFACE_TRANSACTION:
                    // A descriptor query is answered with the same token string.
                    reply.writeString("com.torlanix.IRootDetectionService");
                    return true;
                case FIRST_CALL_TRANSACTION:
                    boolean result = this.isRooted();
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                default:
                    // Codes other than the two handled above go to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }
}
