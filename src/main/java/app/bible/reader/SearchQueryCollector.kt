/*
 * Collects the DAO search flow for the fragment's query and submits each emitted list to the
 * adapter, suspending until the flow ends or the coroutine is cancelled.
 */
package app.bible.reader

import com.obtarel.efikbible.SearchFragment
import app.bible.ui.MultiViewAdapter

internal class SearchQueryCollector(
    val self: SearchFragment,
    val collector: MultiViewAdapter
) {

    suspend fun run() {
        val flow = self.viewModel.value.holyBibleDao.searchVerses(self.query)
        flow.collect { collector.submitList(it) }
    }
}
