package app.ads

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.aio.video.downloader.all.video.saver.R
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/**
 * Class to handle Interstitial Ads
 */
class InterstitialAds {

    companion object {

        /**
         * Holds the most recently loaded ad, shared by all callers. A failed load, or showing it,
         * resets it to null.
         */
        var staticInterstitialAd: InterstitialAd? = null

        /**
         * Loads the interstitial ad into [staticInterstitialAd] when any ad should be loaded.
         */
        fun loadAppAdFullScreenAd(context: Context) {
            // When no ads should load, nothing is requested and the current staticInterstitialAd
            // is left unchanged.
            if (BillingHelper(context).shouldLoadAnyAd()) {

                val adRequest: AdRequest = AdRequest.Builder().build()

                InterstitialAd.load(
                    context,
                    context.getString(R.string.interstitial_admob),
                    adRequest,
                    object : InterstitialAdLoadCallback() {
                        override fun onAdLoaded(interstitialAd: InterstitialAd) {
                            super.onAdLoaded(interstitialAd)
                            staticInterstitialAd = interstitialAd
                        }

                        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                            super.onAdFailedToLoad(loadAdError)
                            staticInterstitialAd = null

                        }
                    })




            }
        }

        /**
         * Function to show ad and start an activity after ad dismission
         */

        fun callForAdBeforeStartActivityFinish(
            context: Activity,
            interstitialAd: InterstitialAd?,
            intent: Intent,
            shouldLoadAd: Boolean
        ) {
            // With no ad, the intent starts at once. Otherwise it starts after the ad is dismissed
            // or fails to show. An ad shows only once, so the shared one is dropped.
            if (interstitialAd != null) {
                interstitialAd.show(context)
                if (interstitialAd === staticInterstitialAd) staticInterstitialAd = null

                interstitialAd.setFullScreenContentCallback(
                    ActivityStartAfterAd(shouldLoadAd, context, intent)
                )

            } else context.startActivity(intent)
        }

        /**
         * Call for showing ad and starting an activity after ad dismission.
         */
        fun callForAdBeforeStartActivity(
            activityContext: Context,
            interstitialAd: InterstitialAd?,
            intent: Intent,
            shouldLoadAd: Boolean
        ) {
            if (interstitialAd != null) {
                // The cast throws ClassCastException unless the context is an Activity.
                interstitialAd.show(activityContext as Activity)
                if (interstitialAd === staticInterstitialAd) staticInterstitialAd = null
                interstitialAd.setFullScreenContentCallback(
                    ContextStartAfterAd(shouldLoadAd, activityContext, intent)
                )

            } else activityContext.startActivity(intent)

        }


    }

    /**
     * Starts the intent after the ad is dismissed and, when shouldLoadAd is set, first requests
     * the next ad. An ad that fails to show starts the intent at once.
     */
    class ActivityStartAfterAd(
        private val shouldLoadAd: Boolean,
        private val context: Activity,
        private val intent: Intent
    ) : FullScreenContentCallback() {

        override fun onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent()

            // A failed reload is only logged, so the target activity still starts.
            try {
                if (shouldLoadAd) {
                    loadAppAdFullScreenAd(context)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            context.startActivity(intent)

        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            super.onAdFailedToShowFullScreenContent(adError)
            context.startActivity(intent)
        }

    }

    class ContextStartAfterAd(
        private val shouldLoadAd: Boolean,
        private val activityContext: Context,
        private val intent: Intent
    ) : FullScreenContentCallback() {

        /**
         * Unlike ActivityStartAfterAd, an exception from the reload propagates and the intent is
         * then not started.
         */
        override fun onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent()

            if (shouldLoadAd) {
                loadAppAdFullScreenAd(activityContext)
            }
            activityContext.startActivity(intent)

        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            super.onAdFailedToShowFullScreenContent(adError)
            activityContext.startActivity(intent)
        }

    }

}
