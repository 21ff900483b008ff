// Stand-in for the Google Mobile Ads SDK (not served): z.b.g1 = the SDK's log utility.
package f.f.b.b.a.z.b;

import android.util.Log;

public final class g1 {
    private static final String TAG = "Ads";

    public static void f(String message) {
        Log.i(TAG, message);
    }

    public static void g(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    public static void j(String message, Throwable error) {
        Log.w(TAG, message, error);
    }

    public static void l(String message, Throwable error) {
        Log.w(TAG, message, error);
    }
}
