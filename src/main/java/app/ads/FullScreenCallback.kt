/*
 * Reacts to the full-screen events of a shown interstitial or rewarded ad by clearing the
 * manager's ad reference and updating its state flow. Dismissal starts the next load at once,
 * while a failure to show stays in the failed state with no reload.
 */
package app.ads

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class FullScreenCallback(
    private val adManager: AdManager
) : FullScreenContentCallback() {

    override fun onAdDismissedFullScreenContent() {
        // Cleared first, so nothing reuses the dismissed ad while its replacement loads.
        adManager.interstitialAd = null
        adManager.interstitialState.value = AdState.Idle
        adManager.loadInterstitial()
    }

    override fun onAdFailedToShowFullScreenContent(
        error: AdError
    ) {
        adManager.interstitialAd = null
        adManager.interstitialState.value = FailedAdState(error.message)
    }

    override fun onAdShowedFullScreenContent() {
        adManager.interstitialState.value = AdState.Shown
    }
}

class RewardedFullScreenCallback(
    private val adManager: AdManager
) : FullScreenContentCallback() {

    override fun onAdClicked() {}

    override fun onAdDismissedFullScreenContent() {
        // Same order as the interstitial path: clear, publish RewardedDismissed, then reload,
        // which moves the state on to RewardedLoading.
        adManager.rewardedAd = null
        adManager.rewardedState.value = RewardedDismissed
        adManager.loadRewarded()
    }

    override fun onAdFailedToShowFullScreenContent(
        error: AdError
    ) {
        adManager.rewardedAd = null
        adManager.rewardedState.value = FailedLoadResult(error.message)
    }

    override fun onAdImpression() {}

    override fun onAdShowedFullScreenContent() {
        adManager.rewardedState.value = RewardedShown
    }
}
