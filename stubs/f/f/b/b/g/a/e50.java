// Stand-in for the Google Mobile Ads SDK (not served): e50 = the mediation adapter start-up (no adapters are bundled).
package f.f.b.b.g.a;

import android.content.Context;

public final class e50 {
    public static e50 b;

    public void a(Context context, String appId) {
    }
}
