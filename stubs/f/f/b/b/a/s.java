// Stand-in for the Google Mobile Ads SDK (not served): s = VideoOptions and s.a its Builder (a = start muted).
package f.f.b.b.a;

public final class s {
    public final boolean a;

    public s(a builder) {
        this.a = builder.a;
    }

    public static final class a {
        public boolean a = true;
    }
}
