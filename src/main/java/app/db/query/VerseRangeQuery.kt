/*
 * Runs one of two range reads over the verses table. Kind 0 returns full Verse rows from one
 * chapter whose verse numbers lie between fromVerse and toVerse, ordered by verse. Any other kind
 * returns book and text pairs as BibleVerse. Both branches bind the four constructor values in the
 * same order and close the statement in finally.
 */
package app.db.query

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.bible.reader.BibleVerse
import app.bible.reader.Verse

class VerseRangeQuery(
    val book: Int,
    val chapter: Int,
    val fromVerse: Int,
    val toVerse: Int,
    val kind: Int,
) : (SQLiteConnection) -> Any {

    override fun invoke(connection: SQLiteConnection): Any {
        // Callers receive Any. They must cast it to List<Verse> for kind 0, or to List<BibleVerse>
        // otherwise.
        return when (kind) {


            0 -> connection.prepare(
                """
        SELECT * FROM verses
        WHERE book = ?
        AND chapter = ?
        AND verse BETWEEN ? AND ?
        ORDER BY verse ASC
    """
            ).let { stmt ->
                try {
                    stmt.bindLong(1, book.toLong())
                    stmt.bindLong(2, chapter.toLong())
                    // BETWEEN includes both ends: fromVerse 3 and toVerse 5 yield verses 3, 4 and
                    // 5. If fromVerse is greater than toVerse, the list is empty.
                    stmt.bindLong(3, fromVerse.toLong())
                    stmt.bindLong(4, toVerse.toLong())
                    // Column positions are resolved by name once, before stepping, because SELECT
                    // * leaves their order to the table definition. A missing column throws at
                    // this point.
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
                            // Integer columns are read as Long and narrowed with toInt. Text, niv
                            // and title are read as non-null Strings.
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
                                    _tmpId,
                                    _tmpBook,
                                    _tmpChapter,
                                    _tmpVerse,
                                    _tmpText,
                                    _tmpNiv,
                                    _tmpTitle
                                )
                            )
                        }
                    }
                } finally {
                    stmt.close()
                }
            }

            else -> connection.prepare(
                """
    SELECT book, text FROM verses
    WHERE book = ? AND chapter = ?
    AND chapter BETWEEN ? AND ?
    ORDER BY chapter
"""
            ).let { stmt ->
                try {

                    // In this branch the row's chapter must equal [chapter] and also lie between
                    // fromVerse and toVerse. For chapter 4, the range 1..10 returns all of chapter
                    // 4, while 5..10 returns nothing.
                    stmt.bindLong(1, book.toLong())
                    stmt.bindLong(2, chapter.toLong())
                    stmt.bindLong(3, fromVerse.toLong())
                    stmt.bindLong(4, toVerse.toLong())
                    // Columns are read by position, 0 for book and 1 for text, matching the
                    // explicit select list.
                    mutableListOf<BibleVerse>().apply {
                        while (stmt.step()) {
                            val _item: BibleVerse
                            val _tmpBook: Int
                            _tmpBook = stmt.getLong(0).toInt()
                            val _tmpText: String
                            _tmpText = stmt.getText(1)
                            _item = BibleVerse(
                                book = _tmpBook,
                                text = _tmpText
                            )
                            add(_item)
                        }
                    }
                } finally {
                    stmt.close()
                }
            }

        }
    }
}
