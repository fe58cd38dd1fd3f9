package app.trivia.flow

import androidx.lifecycle.whenStarted
import com.obtarel.efikbible.trivia.ui.screens.GameFragment

/**
 * Collects UI state only while the fragment's lifecycle is at least started.
 */
suspend fun GameRecordLauncher(fragment: GameFragment) {
    fragment.whenStarted {
        GameRecordCollector(fragment)
    }
}
