/*
 * Logs the lifecycle events of a full-screen ad, with behaviour chosen by the kind given at
 * construction. Kind 0 writes a debug message for dismissal, show failure and showing. Any other
 * kind hands dismissal and show failures to the base callback and logs only when the ad is shown.
 */
package app.bible.ui

import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class FullScreenCallback(val kind: Int) : FullScreenContentCallback() {

    override fun onAdDismissedFullScreenContent() {
        when (kind) {
            0 -> {
                Log.d("WelcomeFragment", "Ad was dismissed")
            }
            else -> super.onAdDismissedFullScreenContent()
        }
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        when (kind) {
            0 -> {
                Log.d("WelcomeFragment", "Ad failed to show.")
            }
            else -> super.onAdFailedToShowFullScreenContent(adError)
        }
    }

    override fun onAdShowedFullScreenContent() {
        when (kind) {
            0 -> {
                Log.d("WelcomeFragment", "Ad showed full screen content")
            }
            else -> {
                Log.d("WelcomeFragment", "Add was shown")
            }
        }
    }
}
