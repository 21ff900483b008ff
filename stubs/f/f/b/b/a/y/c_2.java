// Stand-in for the Google Mobile Ads SDK (not served): y.c_2 = OnInitializationCompleteListener.
package f.f.b.b.a.y;

public interface c_2 {
    void onInitializationComplete(b status);
}
