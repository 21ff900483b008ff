// Stand-in for the Google Mobile Ads SDK (not served): ht = InitializationStatus read from jt.
package f.f.b.b.g.a;

import f.f.b.b.a.y.b;

public final class ht implements b {
    private final boolean a;

    public ht(jt manager) {
        synchronized (manager.b) {
            a = manager.e;
        }
    }

    @Override
    public boolean a() {
        return a;
    }
}
