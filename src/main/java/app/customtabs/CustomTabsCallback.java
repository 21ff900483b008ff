/*
 * Declares a Binder callback type. Stub's constructor registers itself under the descriptor
 * string, so queryLocalInterface with that descriptor returns the stub itself, and asBinder also
 * hands out the same object.
 */
package app.customtabs;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Binder contract of the callback a tabs session reports to. CustomTabsService hands the Stub to
 * the remote side as a binder.
 */
public interface CustomTabsCallback extends IInterface {

    public static abstract class Stub extends Binder implements CustomTabsCallback {

        public Stub() {
            attachInterface(this, "android.support.customtabs.ICustomTabsCallback");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
