// Stand-in for a billing library internal interface that app.ads.AdSettingsHolder implements (no members).
package f.b.a.a;

public interface b {
}
