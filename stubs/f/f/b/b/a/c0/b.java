// Stand-in for the Google Mobile Ads SDK (not served): c0.b = NativeAd and c0.b.c_2 its OnNativeAdLoadedListener.
package f.f.b.b.a.c0;

public abstract class b {
    /** Star rating, or null when the ad has none. */
    public abstract Double a();

    public interface c_2 {
        void onNativeAdLoaded(b nativeAd);
    }
}
