// Stand-in for the Google Mobile Ads SDK (not served): pp = the mapper of request data to the parcel that loaders take.
package f.f.b.b.g.a;

import android.content.Context;
import android.os.Bundle;

public final class pp {
    public static final pp a = new pp();

    public Bundle a(Context context, dt request) {
        Bundle parcel = new Bundle();
        // Sets only two fields; the SDK's own request parcel carries many more.
        parcel.putString("app", context.getPackageName());
        parcel.putStringArrayList("test_devices", request.d);
        return parcel;
    }
}
