/*
 * Takes the interstitial load result. On success it stores the ad and publishes Loaded; on failure
 * it clears the ad and publishes the message.
 */
package app.ads

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class InterstitialLoadCallback(
    private val adManager: AdManager
) : InterstitialAdLoadCallback() {

    override fun onAdLoaded(ad: InterstitialAd) {
        adManager.interstitialAd = ad
        adManager.interstitialState.value = AdState.Loaded
        // Attached here so that each loaded ad reports its show and dismiss events back to the
        // manager.
        ad.fullScreenContentCallback =
            FullScreenCallback(adManager)
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        adManager.interstitialAd = null
        adManager.interstitialState.value =
            FailedAdState(error.message)
    }
}
