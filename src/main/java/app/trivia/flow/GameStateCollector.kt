/*
 * Collects the view model's coins flow and passes each value to a fresh GameScoreUpdater; a newer
 * value cancels an unfinished update.
 */
package app.trivia.flow

import com.obtarel.efikbible.trivia.ui.screens.GameFragment
import kotlinx.coroutines.flow.collectLatest

class GameStateCollector(private val fragment: GameFragment) {
    suspend fun collect() {
        fragment.viewModel.coins.collectLatest { value ->
            GameScoreUpdater(fragment).update(value)
        }
    }
}
