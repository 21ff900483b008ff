// Stand-in for the Google Mobile Ads SDK (not served): ff0 = the SDK's handler on the main looper, on which every answer arrives.
package f.f.b.b.g.a;

import android.os.Handler;
import android.os.Looper;

public final class ff0 {
    public static final Handler b = new Handler(Looper.getMainLooper());
}
