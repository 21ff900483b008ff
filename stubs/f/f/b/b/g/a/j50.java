// Stand-in for the Google Mobile Ads SDK (not served): j50 = the mediation adapter creator (no adapters are bundled).
package f.f.b.b.g.a;

public final class j50 {
}
