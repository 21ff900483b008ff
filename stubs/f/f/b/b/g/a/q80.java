// Stand-in for the Google Mobile Ads SDK (not served): q80 = the wrapper that hands a loaded native ad to the app's OnNativeAdLoadedListener.
package f.f.b.b.g.a;

import f.f.b.b.a.c0.b;

public final class q80 {
    private final b.c_2 a;

    public q80(b.c_2 listener) {
        a = listener;
    }

    void a(o80 ad) {
        a.onNativeAdLoaded(ad);
    }
}
