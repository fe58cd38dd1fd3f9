/*
 * Implements VerseDao over the database it is given. Writes go through performSuspending in a
 * transaction, and one-shot reads through read-only performSuspending. Live reads go through
 * createFlow or invalidation-tracker LiveData, which rerun when their named tables change.
 * Bookmark rows are read by one companion function, shared by the bookmark flow and both book
 * lists.
 */
package com.obtarel.efikbible

import androidx.lifecycle.LiveData
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import app.bible.reader.BibleVerse
import app.bible.reader.Verse
import app.bible.reader.VerseEntry
import app.bible.ui.AppState
import app.book.Book
import app.db.query.BookmarkWriteAction
import app.db.query.DatabaseBinder
import app.db.query.SingleVerseQuery
import app.db.query.VerseDao
import app.db.query.VerseRangeQuery
import app.db.query.VersesByChapterQuery
import kotlinx.coroutines.flow.Flow

/**
 * The DAO of AppDatabase, in the form Room generates: each query body is one of the app.db.query
 * actions, run on a connection of the database.
 */
class VersesDao_Impl(private val __db: RoomDatabase) : VerseDao {

    override val db: RoomDatabase
        get() = __db

    /** Insert adapter of sb_bookmarks. */
    val binder = DatabaseBinder(0)

    /** Delete adapter of sb_bookmarks (the delete itself is written out in BookmarkWriteAction). */
    val lock: Any = Any()

    /**
     * The arguments false and true ask for a writable connection inside a transaction.
     */
    override suspend fun insertVerseEntry(entry: VerseEntry) {
        performSuspending(__db, false, true, BookmarkWriteAction(this, entry, 0))
    }

    override suspend fun deleteVerseEntry(id: Int) {
        // The id travels in an otherwise blank VerseEntry because BookmarkWriteAction takes an
        // entry; kind 1 selects the other write.
        performSuspending(__db, false, true, BookmarkWriteAction(this, VerseEntry(id, "", 0, 0, "", ""), 1))
    }

    /**
     * Emits the bookmark list again whenever sb_bookmarks changes.
     */
    override fun bookmarks(): Flow<List<VerseEntry>> =
        createFlow(__db, false, arrayOf("sb_bookmarks")) { readBookmarks(it) }

    /**
     * instr over lower() makes a substring match that ignores case for ASCII letters; for example,
     * "Light" matches "the light". The query is bound as a parameter, never spliced into the SQL.
     */
    override fun searchVerses(query: String): Flow<List<Verse>> =
        createFlow(__db, false, arrayOf("verses")) { connection ->
            connection.prepare(
                "SELECT * FROM verses WHERE instr(lower(text), lower(?)) > 0 ORDER BY book, chapter, verse"
            ).use { stmt ->
                stmt.bindText(1, query)
                mutableListOf<Verse>().apply {
                    while (stmt.step()) {
                        // Columns are read by position, 0 to 6, so the verses table's column order
                        // must match the Verse constructor's parameters.
                        add(
                            Verse(
                                stmt.getLong(0).toInt(), stmt.getLong(1).toInt(), stmt.getLong(2).toInt(),
                                stmt.getLong(3).toInt(), stmt.getText(4), stmt.getText(5), stmt.getText(6)
                            )
                        )
                    }
                }
            }
        }

    /**
     * The LiveData reruns VersesByChapterQuery whenever verses changes while it has active
     * observers.
     */
    override fun versesOfChapter(book: Int, chapter: Int): LiveData<List<Verse>> =
        __db.invalidationTracker.createLiveData(arrayOf("verses"), false, VersesByChapterQuery(book, chapter))

    /**
     * The action's result is cast to List<Verse> without checks.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun getVerseRange(book: Int, chapter: Int, startVerse: Int, endVerse: Int): List<Verse> =
        performSuspending(__db, true, false, VerseRangeQuery(book, chapter, startVerse, endVerse, 0)) as List<Verse>

    override suspend fun getVerseWithBookAbb(book: Int, chapter: Int, verse: Int): BibleVerse? =
        performSuspending(__db, true, false, SingleVerseQuery(book, chapter, verse))

    override fun allBooksLive(): LiveData<List<Book>> =
        __db.invalidationTracker.createLiveData(arrayOf("verses"), false) { connection ->
            connection.prepare("SELECT DISTINCT book FROM verses ORDER BY book").use { stmt ->
                mutableListOf<Book>().apply {
                    while (stmt.step()) add(Book(stmt.getLong(0).toInt()))
                }
            }
        }

    /**
     * Matches each bookmark's stored name exactly against AppState.bookName for books 1 to 66 and
     * drops names with no match. It then removes repeats by Book's equals and sorts by number; for
     * example, bookmarks in books 43, 1 and 43 give books 1 and 43.
     */
    override fun favoriteBooksLive(): LiveData<List<Book>> =
        __db.invalidationTracker.createLiveData(arrayOf("sb_bookmarks"), false) { connection ->
            readBookmarks(connection).map { bookOf(it) }.filterNotNull().distinct().sortedBy { it.number }
        }

    /**
     * Puts the newest ids first, so distinct keeps each book at the position of its latest
     * bookmark; for example, ids 1, 2 and 3 in books 1, 43 and 1 give book 1, then book 43.
     */
    override fun recentBooksLive(): LiveData<List<Book>> =
        __db.invalidationTracker.createLiveData(arrayOf("sb_bookmarks"), false) { connection ->
            readBookmarks(connection).sortedByDescending { it.id }.map { bookOf(it) }.filterNotNull().distinct()
        }

    /** The book a bookmark belongs to, found by the book name the bookmark stores. */
    private fun bookOf(entry: VerseEntry): Book? =
        (1..66).firstOrNull { AppState.bookName(it) == entry.name }?.let { Book(it) }

    companion object {
        /** Every row of sb_bookmarks, in the order they were saved. */
        @JvmStatic
        fun readBookmarks(connection: SQLiteConnection): List<VerseEntry> =
            connection.prepare("SELECT * FROM sb_bookmarks ORDER BY id").use { stmt ->
                mutableListOf<VerseEntry>().apply {
                    // Columns are taken by position as id, name, chapter, verse number, verse text
                    // and date, so the table's column order must match.
                    while (stmt.step()) {
                        add(
                            VerseEntry(
                                id = stmt.getLong(0).toInt(),
                                name = stmt.getText(1),
                                chapter = stmt.getLong(2).toInt(),
                                verseNumber = stmt.getLong(3).toInt(),
                                verse = stmt.getText(4),
                                date = stmt.getText(5)
                            )
                        )
                    }
                }
            }
    }
}
