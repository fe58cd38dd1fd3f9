package app.trivia.flow

import com.obtarel.efikbible.trivia.ui.screens.GameFragment
import kotlinx.coroutines.delay

/**
 * After a 2000 ms pause, advances the quiz and redraws the fragment, but skips both if the
 * fragment was detached in the meantime.
 */
suspend fun GameDelayedRefresh(fragment: GameFragment) {
    delay(2000)
    if (fragment.isAdded) {
        fragment.viewModel.advanceQuestion {
            GameFragment.refreshUI(fragment)
        }
    }
}
