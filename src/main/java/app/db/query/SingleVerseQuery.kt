/*
 * Looks up one verse by book, chapter and verse number. It returns the verse's book and text as a
 * BibleVerse, or null when no row matches.
 */
package app.db.query

import androidx.sqlite.SQLiteConnection
import app.bible.reader.BibleVerse

class SingleVerseQuery(
    val book: Int,
    val chapter: Int,
    val verse: Int
) : (SQLiteConnection) -> BibleVerse? {

    override fun invoke(
        connection: SQLiteConnection
    ):BibleVerse?{
        return connection.prepare(
            "SELECT book, text from verses where book = ? AND chapter = ? AND verse = ? LIMIT 1"
        ).let { stmt ->
            try {
                stmt.bindLong(1, book.toLong())
                stmt.bindLong(2, chapter.toLong())
                stmt.bindLong(3, verse.toLong())


                // LIMIT 1 means a single step is enough. The finally block closes the statement
                // whether or not a row was found.
                if (stmt.step()) {
                    val tmpBook = stmt.getLong(0).toInt()
                    val tmpText = stmt.getText(1)
                    BibleVerse(
                        book = tmpBook,
                        text = tmpText
                    )
                } else null
            } finally {
                stmt.close()
            }
        }
    }
}
