// Stand-in for Facebook Audience Network (not served): AudienceNetworkAds start-up, which has nothing to start offline.
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {
    /**
     * The body is empty; the SDK starts its initialization here.
     */
    public static void initialize(Context context) {
    }
}
