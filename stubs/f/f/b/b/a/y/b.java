// Stand-in for the Google Mobile Ads SDK (not served): y.b = InitializationStatus.
package f.f.b.b.a.y;

public interface b {
    /** Whether the SDK finished starting up. */
    boolean a();
}
