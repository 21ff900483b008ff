// Stand-in for the Google Mobile Ads SDK (not served): ak = the wrapper that hands a loaded app open ad to the app's AppOpenAdLoadCallback.
package f.f.b.b.g.a;

import com.google.android.gms.ads.appopen.AppOpenAd;

public final class ak {
    private final AppOpenAd.AppOpenAdLoadCallback a;

    public ak(AppOpenAd.AppOpenAdLoadCallback callback, String adUnitId) {
        a = callback;
    }

    void a(AppOpenAd ad) {
        if (a != null) a.onAdLoaded(ad);
    }
}
