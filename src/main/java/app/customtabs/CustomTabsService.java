/*
 * Client-side binder interface for a Custom Tabs service, where Stub.Proxy wraps a remote IBinder
 * and turns each call into a Parcel transaction. Each call writes the interface token and its
 * arguments, sends a numbered transaction and rethrows any exception carried in the reply. It then
 * reads an int from the reply, where non-zero means true. Both parcels are recycled in finally, so
 * they go back to the pool even when transact or readException throws.
 */
package app.customtabs;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface CustomTabsService extends IInterface {
    boolean newSession(CustomTabsCallback customTabsCallback) throws RemoteException;

    boolean warmup(long flags) throws RemoteException;

    public static abstract class Stub extends Binder implements CustomTabsService {
        public static final int NO_FLAGS = 0;

        /**
         * Holds the remote binder, and asBinder hands it back unchanged so callers can link to it
         * or pass it on.
         */
        public static class Proxy implements CustomTabsService {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public boolean warmup(long flags) throws RemoteException {
                boolean value = false;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // The receiving side checks this descriptor before it reads any arguments, so
                    // it must match the service's interface name exactly.
                    _data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    _data.writeLong(flags);
                    // Transaction code 2 selects warmup on the service side, and flag 0 makes the
                    // call synchronous, so the reply is filled before transact returns.
                    this.remote.transact(2, _data, _reply, 0);
                    _reply.readException();
                    if (_reply.readInt() != 0) {
                        value = true;
                    }
                    return value;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean newSession(CustomTabsCallback callback) throws RemoteException {
                boolean value = false;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    // The callback is sent as a binder so the service can call back into this
                    // process through it.
                    _data.writeStrongBinder((CustomTabsCallback.Stub) callback);
                    this.remote.transact(3, _data, _reply, 0);
                    _reply.readException();
                    if (_reply.readInt() != 0) {
                        value = true;
                    }
                    return value;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
