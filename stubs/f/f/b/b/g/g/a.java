// Stand-in for the billing library's internal log and store-answer reader.
package f.f.b.b.g.g;

import android.os.Bundle;
import android.util.Log;

public final class a {
    public static void e(String tag, String msg) {
        // Logs every time; the billing library logs verbose text only when Log.isLoggable allows
        // it.
        Log.v(tag, msg);
    }

    public static void f(String tag, String msg) {
        Log.w(tag, msg);
    }

    /** The response code of a store answer (ERROR 6 when there is no answer). */
    public static int a(Bundle bundle, String tag) {
        if (bundle == null) {
            f(tag, "Unexpected null bundle received!");
            return 6;
        }
        return bundle.getInt("RESPONSE_CODE", 0);
    }

    /** The debug message of a store answer. */
    public static String d(Bundle bundle, String tag) {
        return bundle == null ? "" : bundle.getString("DEBUG_MESSAGE", "");
    }
}
