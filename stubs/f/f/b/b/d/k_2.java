// Stand-in for Google Play services base (not served): d.k_2 = Preconditions.
package f.f.b.b.d;

public final class k_2 {
    public static <T> T f(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }
}
