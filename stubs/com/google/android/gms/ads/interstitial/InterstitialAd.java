// Stand-in for the Google Mobile Ads SDK (not served): InterstitialAd, loaded and shown without network.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

import f.f.b.b.g.a.ff0;

public class InterstitialAd {
    private FullScreenContentCallback callback;

    private InterstitialAd() {
    }

    /** Answers later on the main looper, as the SDK does, with one plain ad. */
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        ff0.b.post(() -> loadCallback.onAdLoaded(new InterstitialAd()));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /** Reports later on the main looper that the ad was shown, then that the user closed it. */
    public void show(Activity activity) {
        ff0.b.post(() -> {
            if (callback != null) callback.onAdShowedFullScreenContent();
        });
        ff0.b.post(() -> {
            if (callback != null) callback.onAdDismissedFullScreenContent();
        });
    }
}
