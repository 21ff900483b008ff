/*
 * Returns an anchored adaptive banner size for the current orientation. The width comes from the
 * ad container, converted from pixels to density-independent pixels, or from the full screen width
 * when the container width is still zero, as before layout.
 */
package app.ads

import android.app.Activity
import android.util.DisplayMetrics
import android.widget.LinearLayout
import com.google.android.gms.ads.AdSize

/**
 * Class to calculate the banner ad size
 */
class BannerAdSize {

    companion object {
        fun sizeForSmartBanner(activity: Activity, adContainer: LinearLayout): AdSize {
            val display = activity.windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)
            val density = outMetrics.density

            var adWidthPixels = adContainer.width.toFloat()
            if (adWidthPixels == 0f) {
                adWidthPixels = outMetrics.widthPixels.toFloat()
            }
            // Example: 1080 pixels at density 2.75 gives 392.7, truncated to 392 dp.
            val adWidth = (adWidthPixels / density).toInt()
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth)
        }
    }
}
