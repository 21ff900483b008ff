// Stand-in for the Google Mobile Ads SDK (not served): sq = the SDK's shared client state; c reads the feature flags.
package f.f.b.b.g.a;

public final class sq {
    public static final sq d = new sq();
    public final Flags c = new Flags();

    public static final class Flags {
        public <T> T a(ou<T> flag) {
            // Always the default here; the real SDK can answer a value stored or fetched for the
            // flag.
            return flag.b;
        }
    }
}
