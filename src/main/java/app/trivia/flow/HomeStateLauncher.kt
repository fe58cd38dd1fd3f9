package app.trivia.flow

import androidx.lifecycle.whenStarted
import com.obtarel.efikbible.trivia.ui.screens.HomeFragment

/**
 * Collects home verse events only while the fragment is at least started.
 */
suspend fun HomeStateLauncher(fragment: HomeFragment) {
    fragment.whenStarted {
        HomeStateCollector(fragment)
    }
}
