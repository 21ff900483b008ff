// Stand-in for the Google Mobile Ads SDK (not served): rq = the client registry; f is the shared one, b its factory of loaders.
package f.f.b.b.g.a;

import android.content.Context;

public final class rq {
    public static final rq f = new rq();
    public final Factory b = new Factory();

    public static final class Factory {
        ir a(Context context, String adUnitId) {
            return new ir(context, adUnitId);
        }

        mr b(Context context, String adUnitId) {
            return new mr(context, adUnitId);
        }
    }
}
