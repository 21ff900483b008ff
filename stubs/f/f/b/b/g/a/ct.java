// Stand-in for the Google Mobile Ads SDK (not served): ct = the request builder data (d = test device ids).
package f.f.b.b.g.a;

import java.util.HashSet;

public final class ct {
    public final HashSet<String> d = new HashSet<>();
}
