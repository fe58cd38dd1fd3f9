package app.trivia.flow

import com.obtarel.efikbible.trivia.ui.screens.HomeFragment
import kotlinx.coroutines.flow.collectLatest

/**
 * Feeds verse view-model events to HomeStatsUpdater, and cancels an unfinished update when a newer
 * event arrives.
 */
suspend fun HomeStateCollector(fragment: HomeFragment) {
    fragment.verseViewModel.value.events.collectLatest(
        HomeStatsUpdater(fragment),
    )
}
