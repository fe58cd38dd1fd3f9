/*
 * Pushes each non-null user record from the stats flow into the stats screen's overview and
 * progress cards.
 */
package app.trivia.flow

import com.obtarel.efikbible.trivia.ui.screens.OverviewCardView
import com.obtarel.efikbible.trivia.ui.screens.ProgressCardView
import com.obtarel.efikbible.trivia.ui.screens.StatsFragment
import data.UserRecord

// Passes each non-null user to the overview and progress cards.
class StatsUserCollector(
    val fragment: StatsFragment
) {
    suspend fun emit(value: UserRecord?) {
        // Null records are skipped, so the cards keep the last user they were given.
        if (value != null) {
            // The fragment's view binding must be set while values are collected.
            val binding = fragment.binding!!
            val overviewCard = binding.overviewCard as OverviewCardView
            overviewCard.setUser(value)
            val progressCard = binding.progressCard as ProgressCardView
            progressCard.setUser(value)
        }
    }
}
