// Stand-in for the Google Mobile Ads SDK (not served): kq = the call that creates a native ad loader builder (ir).
package f.f.b.b.g.a;

import android.content.Context;

public final class kq {
    private final rq.Factory a;
    private final String b;

    public kq(rq.Factory factory, Context context, String adUnitId, j50 adapterCreator) {
        a = factory;
        b = adUnitId;
    }

    public Object d(Context context, boolean remote) {
        return a.a(context, b);
    }
}
