/*
 * Parcelable carrier for a result callback binder that can cross process boundaries. Writing it
 * lazily creates a LocalReceiver, and incoming transactions on that receiver end in
 * onReceiveResult. Reading it back resolves the binder to the in-process object when one is
 * attached, or wraps it in a Proxy otherwise.
 */
package app.resultreceiver;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

@SuppressLint({"BanParcelableUsage"})
public class ResultReceiver implements Parcelable {
    public static final Creator<ResultReceiver> CREATOR = new Creator() {
        @Override
        public ResultReceiver createFromParcel(Parcel in) {
            return new ResultReceiver(in);
        }

        @Override
        public ResultReceiver[] newArray(int size) {
            return new ResultReceiver[size];
        }
    };
    public ResultReceiverInterface receiver;

    public class LocalReceiver extends ResultReceiverInterface.Stub {
        public LocalReceiver() {
        }

        // Hands an incoming result to the enclosing receiver.
        public void onReceiveResult(int resultCode, Bundle resultData) {
            ResultReceiver.this.onReceiveResult(resultCode, resultData);
        }
    }

    // Does nothing here, and LocalReceiver forwards every received result to this method.
    public void onReceiveResult(int resultCode, Bundle resultData) {
    }

    public ResultReceiver(Parcel in) {
        IBinder binder = in.readStrongBinder();
        ResultReceiverInterface receiverInterface;
        if (binder == null) {
            receiverInterface = null;
        } else {
            IInterface localInterface = binder.queryLocalInterface("android.support.v4.os.IResultReceiver");
            // queryLocalInterface finds an object only when the binder lives in this process, so
            // same-process reads reuse the LocalReceiver directly instead of going through a
            // proxy.
            receiverInterface = localInterface != null && localInterface instanceof ResultReceiverInterface
                    ? (ResultReceiverInterface) localInterface
                    : new ResultReceiverInterface.Stub.Proxy(binder);
        }
        this.receiver = receiverInterface;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Synchronized so that concurrent writes create at most one LocalReceiver, and later
        // writes send the same binder.
        synchronized (this) {
            if (this.receiver == null) {
                this.receiver = new LocalReceiver();
            }
            out.writeStrongBinder(this.receiver.asBinder());
        }
    }
}
