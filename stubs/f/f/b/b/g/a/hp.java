// Stand-in for the Google Mobile Ads SDK (not served): hp = the wrapper that reports loader events to the app's AdListener.
package f.f.b.b.g.a;

import f.f.b.b.a.c_2;

public final class hp {
    private final c_2 a;

    public hp(c_2 listener) {
        a = listener;
    }

    void a() {
        a.onAdLoaded();
    }
}
