/*
 * Holds the rewarded and the interstitial ad and publishes the life-cycle state of each as a flow.
 * Each load call sets its state to loading and passes this manager to a load callback. That
 * callback, and the full-screen callback it attaches, write the ad field and the state back here,
 * and start the next load after a dismissal.
 */
package app.ads

import ads.AdConfigManager
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.obtarel.efikbible.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class AdManager(val context: Context) {

    @JvmField
    val rewardedState =
        MutableStateFlow<LoadResult>(RewardedDismissed)

    /**
     * Read-only view of rewardedState; the callbacks write through the mutable flow, which is
     * exposed as a field.
     */
    val rewardedFlow = rewardedState.asStateFlow()

    /** The rewarded ad's state, as the shop's view model collects it. */
    val adState: StateFlow<LoadResult>
        get() = rewardedFlow

    // an override id, when set, wins over the bundled ad unit id
    val rewardedAdUnitId: String =
        AdConfigManager.rewardedId
            ?: context.getString(R.string.rewarded_ad_unit_id)

    val interstitialState =
        MutableStateFlow<AdState>(AdState.Idle)

    val interstitialAdUnitId: String =
        AdConfigManager.interstitialId
            ?: context.getString(R.string.interstitial_ad_unit_id)

    var interstitialAd: InterstitialAd? = null

    fun loadInterstitial() {
        // interstitials can be switched off in the app preferences
        val prefs =
            context.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE)
        // Returns before any state change, so with the preference off interstitialState keeps its
        // last value and no request is sent.
        if (!prefs.getBoolean("showAds", true)) return

        val request = AdRequest.Builder().build()

        interstitialState.value = AdState.Loading

        InterstitialAd.load(
            context,
            interstitialAdUnitId,
            request,
            InterstitialLoadCallback(this)
        )
    }

    @JvmField
    var rewardedAd: RewardedAd? = null

    fun loadRewarded() {
        val request = AdRequest.Builder().build()
        // No preference check here: every call publishes RewardedLoading and sends a request.
        rewardedState.value = RewardedLoading
        RewardedAd.load(
            context,
            rewardedAdUnitId,
            request,
            RewardedLoadCallback(this)
        )
    }
}
