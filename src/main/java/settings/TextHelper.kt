package settings

import ads.AdConfigManager

/**
 * The base of the interstitial ad's states (app.ads.AdState and FailedAdState). Its companion
 * hands on the fetched interstitial and rewarded ad unit ids of AdConfigManager, which win over
 * the bundled ones.
 */
abstract class TextHelper(marker: Int) {
    companion object {
        val rewardedIdOverride: String?
            get() = AdConfigManager.rewardedId

        val interstitialIdOverride: String?
            get() = AdConfigManager.interstitialId
    }
}
