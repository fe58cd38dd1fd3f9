package app.trivia.flow

import com.obtarel.efikbible.trivia.ui.screens.StatsFragment
import kotlinx.coroutines.flow.collectLatest

// Collects the stats ViewModel's user flow into the stats cards.
class StatsUserLauncher(
    val fragment: StatsFragment
) {
    suspend fun launch() {
        // collectLatest cancels still-running handling of an older value when a newer one arrives.
        fragment.statsViewModel.flow
            .collectLatest(StatsUserCollector(fragment)::emit)
    }
}
