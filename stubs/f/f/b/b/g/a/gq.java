// Stand-in for the Google Mobile Ads SDK (not served): gq = the call that creates an app open ad manager (mr).
package f.f.b.b.g.a;

import android.content.Context;

public final class gq {
    private final rq.Factory a;
    private final String b;

    public gq(rq.Factory factory, Context context, qp adSize, String adUnitId, j50 adapterCreator) {
        a = factory;
        b = adUnitId;
    }

    public Object d(Context context, boolean remote) {
        return a.b(context, b);
    }
}
