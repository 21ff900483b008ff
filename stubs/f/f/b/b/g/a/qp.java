// Stand-in for the Google Mobile Ads SDK (not served): qp = the ad size parcel; d() the app open size.
package f.f.b.b.g.a;

public final class qp {
    public static qp d() {
        return new qp();
    }
}
