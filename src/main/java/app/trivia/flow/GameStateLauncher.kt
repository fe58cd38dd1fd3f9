package app.trivia.flow

import androidx.lifecycle.whenStarted
import com.obtarel.efikbible.trivia.ui.screens.GameFragment

/**
 * Runs GameEventCollector only while the fragment is at least started, and pauses it otherwise.
 */
suspend fun GameStateLauncher(fragment: GameFragment) {
    fragment.whenStarted {
        GameEventCollector(fragment)
    }
}
