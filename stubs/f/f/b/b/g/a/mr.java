// Stand-in for the Google Mobile Ads SDK (not served): mr = the app open ad manager.
package f.f.b.b.g.a;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.ads.appopen.AppOpenAd;

public final class mr {
    private wp b;
    private ak c;

    mr(Context context, String adUnitId) {
    }

    public void a3(wp orientation) throws RemoteException {
        b = orientation;
    }

    public void H3(ak callback) throws RemoteException {
        c = callback;
    }

    /** Loads one plain app open ad; it arrives later on the main looper, as the SDK answers. */
    public void j2(Bundle request) throws RemoteException {
        // Never fails and ignores the request, unlike the SDK's network load.
        ff0.b.post(() -> {
            if (c != null) c.a(new AppOpenAd());
        });
    }
}
