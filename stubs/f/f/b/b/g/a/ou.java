// Stand-in for the Google Mobile Ads SDK (not served): ou = a feature flag (key, default value).
package f.f.b.b.g.a;

public final class ou<T> {
    final String a;
    final T b;

    ou(String key, T defaultValue) {
        a = key;
        b = defaultValue;
    }
}
