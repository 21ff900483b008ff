// Stand-in for the Google Mobile Ads SDK (not served): f_2 = AdRequest and f_2.a its Builder.
package f.f.b.b.a;

import f.f.b.b.g.a.ct;
import f.f.b.b.g.a.dt;

public class f_2 {
    public final dt a;

    public f_2(a builder) {
        this.a = new dt(builder.a);
    }

    public static class a {
        public final ct a = new ct();
    }
}
