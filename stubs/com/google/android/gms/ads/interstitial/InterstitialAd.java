// Stand-in for the Google Mobile Ads SDK (not served): InterstitialAd, loaded and shown without network.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

import f.f.b.b.g.a.ff0;

public class InterstitialAd {
    private FullScreenContentCallback callback;
    private boolean shown;

    private InterstitialAd() {
    }

    /** Answers later on the main looper, as the SDK does, with one plain ad. */
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        // Never fails, unlike the SDK; the ad unit id and request are ignored.
        ff0.b.post(() -> loadCallback.onAdLoaded(new InterstitialAd()));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /** Reports later on the main looper that the ad was shown, then that the user closed it; an ad shows only once. */
    public void show(Activity activity) {
        if (shown) {
            ff0.b.post(() -> {
                if (callback != null) callback.onAdFailedToShowFullScreenContent(new AdError(1, "The ad has already been shown."));
            });
            return;
        }
        shown = true;
        // Nothing is drawn on screen, unlike the SDK's full-screen ad.
        ff0.b.post(() -> {
            if (callback != null) callback.onAdShowedFullScreenContent();
        });
        ff0.b.post(() -> {
            if (callback != null) callback.onAdDismissedFullScreenContent();
        });
    }
}
