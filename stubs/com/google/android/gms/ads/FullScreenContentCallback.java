// Stand-in for the Google Mobile Ads SDK (not served): FullScreenContentCallback of interstitial and app open ads.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    /**
     * It has no onAdImpression or onAdClicked, unlike the SDK.
     */
    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
