// Stand-in for the Google Mobile Ads SDK (not served): gt = the task that reports jt.g to a start-up listener.
package f.f.b.b.g.a;

import f.f.b.b.a.y.c_2;

public final class gt implements Runnable {
    private final jt a;
    private final c_2 b;

    public gt(jt manager, c_2 listener) {
        a = manager;
        b = listener;
    }

    @Override
    public void run() {
        b.onInitializationComplete(a.g);
    }
}
