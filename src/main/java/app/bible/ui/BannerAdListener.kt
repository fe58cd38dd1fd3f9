/*
 * Handles load results for one banner AdView: after a failed load it switches that same view to
 * the standard banner size and requests a new ad, and a successful load does nothing.
 */
package app.bible.ui

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

class BannerAdListener(val adView: AdView) : AdListener() {

    override fun onAdFailedToLoad(adError: LoadAdError) {
        // Fall back to a standard banner and retry
        adView.setAdSize(AdSize.BANNER)
        adView.loadAd(AdRequest.Builder().build())
    }

    override fun onAdLoaded() {
    }
}
