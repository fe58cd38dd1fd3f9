/*
 * Suspends until the welcome fragment's view model has populated the daily verses, running that
 * work on the IO dispatcher.
 */
package app.bible.reader

import com.obtarel.efikbible.WelcomeFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PrayerStateCollector (
      private val fragment: WelcomeFragment
  ) {
      suspend fun collect() {
          val viewModel = fragment.viewModel
          withContext(Dispatchers.IO) {
              viewModel.populateDailyVerses()
          }
      }
  }
