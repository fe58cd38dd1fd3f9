/*
 * Writes or removes one bookmark row on the given connection. Kind 0 passes the entry to the DAO's
 * binder for insertion. Any other kind deletes the `sb_bookmarks` row whose id matches the entry's
 * id.
 */
package app.db.query

import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection
import app.bible.reader.VerseEntry
import com.obtarel.efikbible.VersesDao_Impl

class BookmarkWriteAction(
    val database: VersesDao_Impl,
    val bookmark: VerseEntry?,
    val kind: Int,
) : (SQLiteConnection) -> Any {
    override fun invoke(connection: SQLiteConnection): Any {
        when (kind) {
            0 -> {
                database.binder.insert(connection, bookmark)
            }

            else -> {
                database.lock
                val b = bookmark
                // A null bookmark skips the delete, so nothing changes. The function returns Unit
                // in every case.
                if (b != null) {
                    connection.prepare("DELETE FROM `sb_bookmarks` WHERE `id` = ?")
                        .use { stmt ->
                            stmt.bindLong(1, b.id.toLong())
                            stmt.step()
                        }
                    getTotalChangedRows(connection)
                }
            }
        }
        return Unit
    }

}
