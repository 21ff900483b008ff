// Stand-in for the Google Mobile Ads SDK (not served): LoadAdError, a failed ad load.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    /**
     * Has no response info, unlike the SDK's LoadAdError.
     */
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
