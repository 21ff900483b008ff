// Stand-in for the Google Mobile Ads SDK (not served): dt = the built request data.
package f.f.b.b.g.a;

import java.util.ArrayList;

public final class dt {
    final ArrayList<String> d;

    public dt(ct builder) {
        d = new ArrayList<>(builder.d);
    }
}
