// Stand-in for the Google Mobile Ads SDK (not served): cx = the native ad options parcel.
package f.f.b.b.g.a;

import f.f.b.b.a.v.d_2;

public final class cx {
    final d_2 a;

    public cx(d_2 options) {
        a = options;
    }
}
