/*
 * Wraps a FullScreenCallback for the same AdManager and forwards every show event to it, adding
 * only the dismissal hook.
 */
package app.ads

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/**
 * The show callback QuizViewModel puts on the interstitial before showing it: it keeps
 * AdManager's state as FullScreenCallback does (a dismissed ad is replaced by a fresh load) and
 * then runs onDismissed.
 */
class InterstitialAdCallback(
    private val adManager: AdManager,
    private val onDismissed: () -> Unit
) : FullScreenContentCallback() {
    private val states = FullScreenCallback(adManager)

    override fun onAdDismissedFullScreenContent() {
        // The state update runs before onDismissed, so the caller's code sees AdManager already
        // past the dismissal.
        states.onAdDismissedFullScreenContent()
        onDismissed()
    }

    /**
     * A failed show does not run onDismissed.
     */
    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        states.onAdFailedToShowFullScreenContent(error)
    }

    override fun onAdShowedFullScreenContent() {
        states.onAdShowedFullScreenContent()
    }
}
