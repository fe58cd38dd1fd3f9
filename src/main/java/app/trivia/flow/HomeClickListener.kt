/*
 * Routes a home-screen click by mode to the matching optional callback; if the callback is null or
 * the mode is outside 0 to 3, the click does nothing.
 */
package app.trivia.flow

import android.view.View
import com.obtarel.efikbible.trivia.ui.screens.HomeFragment

class HomeClickListener(
    private val fragment: HomeFragment,
    private val mode: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                fragment.playClickListener?.invoke()
                // Only the play button also shows an interstitial ad, and it does so after its
                // callback runs.
                fragment.mainViewModel.value.showInterstitialAd(fragment.requireActivity())
            }
            1 -> fragment.triviaClickListener?.invoke()
            2 -> fragment.settingsClickListener?.invoke()
            3 -> fragment.aboutClickListener?.invoke()
        }
    }
}
