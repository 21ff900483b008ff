// Stand-in for the Google Mobile Ads SDK (not served): it = the start-up listener of jt, which releases its waiting listeners.
package f.f.b.b.g.a;

import java.util.ArrayList;

import f.f.b.b.a.y.b;
import f.f.b.b.a.y.c_2;

public final class it {
    private final jt a;

    public it(jt manager) {
        this.a = manager;
    }

    void a() {
        ArrayList<c_2> waiting;
        synchronized (a.b) {
            a.d = false;
            a.e = true;
            waiting = new ArrayList<>(a.a_4);
            a.a_4.clear();
        }
        b status = a.c();
        for (c_2 listener : waiting) {
            listener.onInitializationComplete(status);
        }
    }
}
