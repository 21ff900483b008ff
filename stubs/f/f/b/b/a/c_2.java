// Stand-in for the Google Mobile Ads SDK (not served): c_2 = AdListener of banners and ad loaders.
package f.f.b.b.a;

public abstract class c_2 {
    public void onAdLoaded() {
    }
}
