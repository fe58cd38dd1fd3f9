/*
 * Starts the first load of both the rewarded and the interstitial ad once the ads SDK reports that
 * initialization is complete, whatever status it reports.
 */
package app.ads

import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

class AdInitListener(
    private val adManager: AdManager
) : OnInitializationCompleteListener {

    override fun onInitializationComplete(
        status: InitializationStatus
    ) {
        adManager.loadRewarded()
        adManager.loadInterstitial()
    }
}
