/*
 * Receives the result of a rewarded ad load and records it in AppState.rewardedAd: the ad on
 * success, or null after a failure, whose message is logged.
 */
package app.bible.ui

import android.util.Log
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

class RewardedLoadCallback : RewardedAdLoadCallback() {

    override fun onAdFailedToLoad(adError: LoadAdError) {
        Log.d("WelcomeFragment", adError.message)
        AppState.rewardedAd = null
    }

    override fun onAdLoaded(rewardedAd: RewardedAd) {
        Log.d("WelcomeFragment", "ad was loaded")
        AppState.rewardedAd = rewardedAd
    }
}
