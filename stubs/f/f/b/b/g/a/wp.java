// Stand-in for the Google Mobile Ads SDK (not served): wp = the app open orientation parcel.
package f.f.b.b.g.a;

public final class wp {
    final int a;

    public wp(int orientation) {
        a = orientation;
    }
}
