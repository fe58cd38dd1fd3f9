/*
 * Streams a Room query that is observed on the sb_bookmarks table and reruns when it changes,
 * handing each result to a ValueCollector built around the adapter.
 */
package app.bible.reader

import androidx.room.coroutines.createFlow
import app.bible.ui.MultiViewAdapter
import app.db.query.VerseDao

object BookmarkCollector {
    suspend fun collect(dao: VerseDao, adapter: MultiViewAdapter) {
        createFlow(
            dao.db,
            false,
            arrayOf("sb_bookmarks"),
            BookmarkQuery(18)
        ).collect(ValueCollector(adapter, 2))
    }
}
