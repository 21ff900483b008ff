// Stand-in for the Google Mobile Ads SDK (not served): wu = the feature flags (i3 = start-up enabled).
package f.f.b.b.g.a;

import android.content.Context;

/**
 * a has an empty body, so no flag is ever loaded; the real SDK reads stored flag values there.
 */
public final class wu {
    public static final ou<Boolean> i3 = new ou<>("gads:init:enabled", true);

    /** Loads the flags; offline they keep their default values. */
    public static void a(Context context) {
    }
}
