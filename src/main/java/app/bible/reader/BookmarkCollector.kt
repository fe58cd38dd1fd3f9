package app.bible.reader

import app.bible.ui.MultiViewAdapter
import app.db.query.VerseDao

object BookmarkCollector {
    suspend fun collect(dao: VerseDao, adapter: MultiViewAdapter) {
        // The table name must match sb_bookmarks as created in RoomSchemaDelegate. This call
        // suspends while collecting.
        Y4.z_2.h(
            dao.db,
            arrayOf("sb_bookmarks"),
            B5.l_2(18)
        ).collect(B5.p_2(adapter, 2))
    }
}
