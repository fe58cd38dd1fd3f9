package app.bible.ui

import android.content.Context
import android.widget.LinearLayout
import com.obtarel.efikbible.R
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import ads.AdConfigManager

/**
 * Helper class to manage and attach the AdMob banner ad to an activity's layout.
 */
object BannerAdHelper {

    /**
     * Attaches an AdMob banner ad to the provided `LinearLayout` if ads are enabled
     * in shared preferences.
     *
     * @param layout The `LinearLayout` to attach the `AdView` to.
     * @param context The current `Context`.
     */
    fun attachBanner(layout: LinearLayout, context: Context) {
        // 1. Check shared preference to see if ads are enabled
        val preferences = context.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE)
        // A missing "showAds" key counts as enabled, so ads show until the preference is written
        // as false.
        val showAds = preferences.getBoolean("showAds", true)

        val adView = AdView(context)

        if (showAds) {
            // 2. Set the Ad Unit ID
            // Use the ad unit ID from AdConfigManager, or fall back to a default string resource
            val adUnitId = AdConfigManager.bannerId ?: context.getString(R.string.default_ad_unit_id)
            adView.adUnitId = adUnitId

            // 3. Calculate and set the Adaptive Banner size
            val displayMetrics = context.resources.displayMetrics
            // Width in dp, truncated toward zero: e.g. 1080 px at density 2.75 gives 392 dp.
            val adWidthDp = (displayMetrics.widthPixels / displayMetrics.density).toInt()

            // 4. Set the ad size
            val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidthDp)
            adView.setAdSize(adSize)

            // 5. Add the AdView to the provided layout and handle failures
            layout.addView(adView)
            // The listener gets this same view, so a failed adaptive load can resize and reload it
            // in place.
            adView.adListener = BannerAdListener(adView)

            // 6. Load the ad
            adView.loadAd(AdRequest.Builder().build())
        }
    }
}
