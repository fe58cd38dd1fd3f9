/*
 * Declares the reads and writes on the Bible database. Bookmark writes and single verse lookups
 * are one-off suspend calls, search and bookmarks are Flow streams, and a chapter's verses and the
 * three book lists are LiveData. AppDatabase.verseDao supplies the instance that VerseRepository
 * wraps.
 */
package app.db.query

import androidx.lifecycle.LiveData
import androidx.room.RoomDatabase
import app.bible.reader.BibleVerse
import app.bible.reader.Verse
import app.bible.reader.VerseEntry
import app.book.Book
import kotlinx.coroutines.flow.Flow

/**
 * Queries of the Bible database: the verses table and the bookmarks (sb_bookmarks).
 */
interface VerseDao {
    /**
     * Implementations supply db, and database just returns it, so both names refer to the same
     * Room database.
     */
    val db: RoomDatabase
    val database: RoomDatabase
        get() = db

    /** Saves a bookmark; an entry with id 0 gets a new id. */
    suspend fun insertVerseEntry(entry: VerseEntry)

    /** Deletes the bookmark with this id. */
    suspend fun deleteVerseEntry(id: Int)

    /** All bookmarks, emitted again whenever sb_bookmarks changes. */
    fun bookmarks(): Flow<List<VerseEntry>>

    /** Verses whose text contains [query] (any case), in Bible order. */
    fun searchVerses(query: String): Flow<List<Verse>>

    /** Verses of one chapter, ascending. */
    fun versesOfChapter(book: Int, chapter: Int): LiveData<List<Verse>>

    /** Verses startVerse to endVerse of one chapter, ascending. */
    suspend fun getVerseRange(book: Int, chapter: Int, startVerse: Int, endVerse: Int): List<Verse>

    /**
     * Returns one verse by book, chapter and verse number, or null.
     */
    suspend fun getVerseWithBookAbb(book: Int, chapter: Int, verse: Int): BibleVerse?

    /** The books that have verses. */
    fun allBooksLive(): LiveData<List<Book>>

    /** The books that have a bookmark. */
    fun favoriteBooksLive(): LiveData<List<Book>>

    /** The books of the chapters opened most recently, latest first. */
    fun recentBooksLive(): LiveData<List<Book>>
}
