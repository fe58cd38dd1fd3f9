/*
 * Receives the result of an interstitial ad load and records it in AppState.interstitialAd. On
 * success the field holds the loaded ad; on failure the error message is logged and the field is
 * cleared to null.
 */
package app.bible.ui

import android.util.Log
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class InterstitialLoadCallback : InterstitialAdLoadCallback() {

    override fun onAdFailedToLoad(adError: LoadAdError) {
        Log.d("WelcomeFragment", adError.message)
        AppState.interstitialAd = null
    }

    override fun onAdLoaded(ad: InterstitialAd) {
        Log.d("WelcomeFragment", "Intersitial Ad was loaded.")
        AppState.interstitialAd = ad
    }
}
