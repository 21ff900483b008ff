// Stand-in for the Google Mobile Ads SDK (not served): jt = MobileAdsSettingManager, the start-up state of the SDK.
package f.f.b.b.g.a;

import android.content.Context;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

import f.f.b.b.a.y.b;
import f.f.b.b.a.y.c_2;

public final class jt {
    private static jt h;

    /** Listeners waiting for start-up to finish. */
    public final ArrayList<c_2> a_4 = new ArrayList<>();
    public final Object b = new Object();
    public Service c;
    /** Start-up running, start-up finished. */
    public boolean d;
    public boolean e;
    /** Request configuration: the test device ids. */
    public final List<String> f_4 = new ArrayList<>();
    /** Status given when start-up is unavailable for the session. */
    public b g;

    public static synchronized jt a() {
        if (h == null) {
            h = new jt();
        }
        return h;
    }

    public String b() {
        return "20.6.0";
    }

    public b c() {
        return new ht(this);
    }

    /** Connects to the settings service. */
    public void d(Context context) {
        if (c == null) {
            c = new Service();
        }
    }

    /** The settings service: start-up completes on the main looper and reports to the registered listener. */
    public static final class Service {
        private it listener;

        public void w0(it listener) throws RemoteException {
            this.listener = listener;
        }

        public void S0(j50 adapterCreator) throws RemoteException {
        }

        public void b() throws RemoteException {
            ff0.b.post(() -> {
                if (listener != null) listener.a();
            });
        }

        public void b2(String adUnitId, f.f.b.b.e.b<?> context) throws RemoteException {
        }
    }
}
