/*
 * Invoking it runs the bookmark read on the connection it is given and returns that result
 * unchanged.
 */
package app.bible.reader

import androidx.sqlite.SQLiteConnection
import com.obtarel.efikbible.VersesDao_Impl

/** Query lambda of the bookmarks collector (kind 18): reads every saved bookmark of sb_bookmarks. */
class BookmarkQuery(kind: Int) : (SQLiteConnection) -> Any? {
    override fun invoke(connection: SQLiteConnection): Any? = VersesDao_Impl.readBookmarks(connection)
}
