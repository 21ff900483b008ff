// Stand-in for the Google Mobile Ads SDK (not served): AppOpenAd, loaded by f.f.b.b.g.a.mr and shown without network.
package com.google.android.gms.ads.appopen;

import android.app.Activity;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

import f.f.b.b.g.a.ff0;

public class AppOpenAd {
    private FullScreenContentCallback callback;

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /** Reports later on the main looper that the ad was shown, then that the user closed it. */
    public void show(Activity activity) {
        // Nothing is displayed and dismissal comes at once; the SDK shows the ad and waits for the
        // user.
        ff0.b.post(() -> {
            if (callback != null) callback.onAdShowedFullScreenContent();
        });
        ff0.b.post(() -> {
            if (callback != null) callback.onAdDismissedFullScreenContent();
        });
    }

    public abstract static class AppOpenAdLoadCallback {
        public void onAdLoaded(AppOpenAd appOpenAd) {
        }

        public void onAdFailedToLoad(LoadAdError loadAdError) {
        }
    }
}
