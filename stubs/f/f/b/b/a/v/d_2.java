// Stand-in for the Google Mobile Ads SDK (not served): v.d_2 = NativeAdOptions and v.d_2.a its Builder (e = video options).
package f.f.b.b.a.v;

import f.f.b.b.a.s;

public final class d_2 {
    public final s e;

    public d_2(a builder) {
        this.e = builder.e;
    }

    public static final class a {
        public s e;
    }
}
