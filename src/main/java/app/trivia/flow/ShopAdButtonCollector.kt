package app.trivia.flow

import android.widget.Button
import app.quiz.AdState
import app.quiz.Failed
import app.quiz.Loading
import app.quiz.Ready
import com.obtarel.efikbible.trivia.ui.screens.ShopFragment

// Enables the ad button only when an ad is ready and labels it by the ad state.
class ShopAdButtonCollector(
    val fragment: ShopFragment
) {
    suspend fun emit(value: AdState) {
        val binding = fragment.binding!!
        val adButton = binding.adSection.adButton as Button
        val isReady = value is Ready
        adButton.isEnabled = isReady
        // Loading shows "Loading...", Failed shows "Ad Not Available", and every other state shows
        // "Watch Ad"; only Ready enables the button.
        adButton.text = if (value is Loading) {
            "Loading..."
        } else if (isReady || value !is Failed) {
            "Watch Ad"
        } else {
            "Ad Not Available"
        }
    }
}
