/*
 * Takes the rewarded load result. On success it keeps the ad, publishes RewardedLoaded and
 * attaches the rewarded full-screen callback; on failure it clears the ad and publishes the
 * message.
 */
package app.ads

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

class RewardedLoadCallback(
    private val adManager: AdManager
) : RewardedAdLoadCallback() {

    override fun onAdLoaded(ad: RewardedAd) {
        adManager.rewardedAd = ad
        adManager.rewardedState.value = RewardedLoaded
        ad.fullScreenContentCallback =
            RewardedFullScreenCallback(adManager)
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        adManager.rewardedAd = null
        adManager.rewardedState.value =
            FailedLoadResult(error.message)
    }
}
