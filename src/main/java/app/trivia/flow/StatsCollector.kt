/*
 * Collects the stats view model's achievements flow and redraws the cards for each list; a newer
 * list cancels an unfinished redraw.
 */
package app.trivia.flow

import com.obtarel.efikbible.trivia.ui.screens.StatsFragment
import kotlinx.coroutines.flow.collectLatest

class StatsCollector(private val fragment: StatsFragment) {
    suspend fun collect() {
        val vm = fragment.viewModel.value
        vm.achievements.collectLatest { sorted ->
            StatsAchievementsUpdater(fragment).update(sorted)
        }
    }
}
