/*
 * Binder plumbing for result callbacks, where Stub registers itself under a descriptor and decodes
 * incoming calls, while Proxy only wraps a remote binder.
 */
package app.resultreceiver;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ResultReceiverInterface extends IInterface {
    public static abstract class Stub extends Binder implements ResultReceiverInterface {
        public static final int NO_FLAGS = 0;

        public static class Proxy implements ResultReceiverInterface {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Reads the result code first, then an int flag, and a non-zero flag means a Bundle
            // follows. So (5, 1, bundle) yields onReceiveResult(5, bundle), while (5, 0) yields a
            // null bundle.
            if (code == IBinder.FIRST_CALL_TRANSACTION) {
                data.enforceInterface("android.support.v4.os.IResultReceiver");
                ((ResultReceiver.LocalReceiver) this).onReceiveResult(data.readInt(), data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
                return true;
            } else if (code != IBinder.INTERFACE_TRANSACTION) {
                return super.onTransact(code, data, reply, flags);
            } else {
                reply.writeString("android.support.v4.os.IResultReceiver");
                return true;
            }
        }

        public Stub() {
            // Attaching under this descriptor lets queryLocalInterface in ResultReceiver return
            // this same object for same-process reads.
            attachInterface(this, "android.support.v4.os.IResultReceiver");
        }
    }
}
