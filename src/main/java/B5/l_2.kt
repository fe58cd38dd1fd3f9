package B5

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.bible.reader.VerseEntry

/** R8-merged query lambdas; kind 18 reads every saved bookmark of sb_bookmarks. */
class l_2(val kind: Int) : (SQLiteConnection) -> Any? {
    override fun invoke(connection: SQLiteConnection): Any? =
        connection.prepare("SELECT * FROM `sb_bookmarks`").use { statement ->
            val id = getColumnIndexOrThrow(statement, "id")
            val name = getColumnIndexOrThrow(statement, "b")
            val chapter = getColumnIndexOrThrow(statement, "c")
            val verseNumber = getColumnIndexOrThrow(statement, "v")
            val verse = getColumnIndexOrThrow(statement, "t")
            val date = getColumnIndexOrThrow(statement, "d")
            val entries = ArrayList<VerseEntry>()
            while (statement.step()) {
                entries.add(
                    VerseEntry(
                        statement.getLong(id).toInt(),
                        statement.getText(name),
                        statement.getLong(chapter).toInt(),
                        statement.getLong(verseNumber).toInt(),
                        statement.getText(verse),
                        statement.getText(date),
                    )
                )
            }
            entries
        }
}
