/*
 * Reads every verse of one chapter of one book into a list of Verse objects. It binds book and
 * chapter, resolves each column index by name once, then steps through the rows and builds a Verse
 * from each. The statement is closed in finally. A chapter with no rows yields an empty list.
 */
package app.db.query

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.bible.reader.Verse

class VersesByChapterQuery(
    val bookId: Int,
    val chapter: Int
) : (SQLiteConnection) -> List<Verse> {

    override fun invoke(connection: SQLiteConnection): List<Verse> {

        // The query has no ORDER BY, so the order of the returned list is not fixed by the SQL.
        return connection.prepare("SELECT*FROM verses WHERE book= ? AND chapter = ?")
            .let { stmt ->
                try {

                    stmt.bindLong(1, bookId.toLong())
                    stmt.bindLong(2, chapter.toLong())


                    // Looking up indices by name keeps the reads correct whatever column order
                    // SELECT * produces. getColumnIndexOrThrow throws if any of these seven
                    // columns is absent.
                    val cIdId = getColumnIndexOrThrow(stmt, "id")
                    val cIdBook = getColumnIndexOrThrow(stmt, "book")
                    val cIdChapter = getColumnIndexOrThrow(stmt, "chapter")
                    val cIdVerse = getColumnIndexOrThrow(stmt, "verse")
                    val cIdText = getColumnIndexOrThrow(stmt, "text")
                    val cIdNiv = getColumnIndexOrThrow(stmt, "niv")
                    val cIdTitle = getColumnIndexOrThrow(stmt, "title")


                    mutableListOf<Verse>().apply {
                        while (stmt.step()) {
                            val _tmpId: Int
                            // Each integer column is read as Long and narrowed to Int before being
                            // passed to the Verse constructor by name.
                            _tmpId = stmt.getLong(cIdId).toInt()
                            val _tmpBook: Int
                            _tmpBook = stmt.getLong(cIdBook).toInt()
                            val _tmpChapter: Int
                            _tmpChapter = stmt.getLong(cIdChapter).toInt()
                            val _tmpVerse: Int
                            _tmpVerse = stmt.getLong(cIdVerse).toInt()
                            val _tmpText: String
                            _tmpText = stmt.getText(cIdText)
                            val _tmpNiv: String
                            _tmpNiv = stmt.getText(cIdNiv)
                            val _tmpTitle: String
                            _tmpTitle = stmt.getText(cIdTitle)
                            add(
                                Verse(
                                    id = _tmpId,
                                    book = _tmpBook,
                                    chapter = _tmpChapter,
                                    verse = _tmpVerse,
                                    text = _tmpText,
                                    niv = _tmpNiv,
                                    title = _tmpTitle
                                )
                            )

                        }
                    }
                } finally {
                    stmt.close()
                }
            }

    }
}
