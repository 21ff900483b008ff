// Stand-in for the Google Mobile Ads SDK (not served): ir = the native ad loader builder.
package f.f.b.b.g.a;

import android.content.Context;
import android.os.RemoteException;

public final class ir {
    private final rt a = new rt();

    ir(Context context, String adUnitId) {
        a.a = adUnitId;
    }

    public void A0(q80 listener) throws RemoteException {
        a.b = listener;
    }

    public void q1(cx options) throws RemoteException {
        a.d = options;
    }

    public void h3(hp listener) throws RemoteException {
        a.c = listener;
    }

    public qt b() throws RemoteException {
        return new qt(a);
    }
}
