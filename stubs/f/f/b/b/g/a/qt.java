// Stand-in for the Google Mobile Ads SDK (not served): qt = the native ad loader.
package f.f.b.b.g.a;

import android.os.Bundle;
import android.os.RemoteException;

public final class qt {
    private final rt a;

    public qt(rt loader) {
        a = loader;
    }

    /** Loads one plain native ad; it arrives later on the main looper, as the SDK answers. */
    public void O1(Bundle request) throws RemoteException {
        // Ignores the request and always answers this fixed ad; the real SDK loads one for the
        // request.
        ff0.b.post(() -> {
            if (a.b != null) a.b.a(new o80(new o80.Assets("Test ad", "A plain ad for " + a.a, "Open", "Test advertiser")));
            if (a.c != null) a.c.a();
        });
    }
}
