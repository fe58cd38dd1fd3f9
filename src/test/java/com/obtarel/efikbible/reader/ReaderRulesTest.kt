/*
 * Each test starts from a newly opened AppDatabase singleton and checks chapter lists, verse
 * ranges, single verses, bookmarks and search against the sample data. One test shows that threads
 * calling getInstance at the same moment all get the one stored instance.
 */
package com.obtarel.efikbible.reader

import com.obtarel.efikbible.*
import androidx.room.util.performSuspending
import app.bible.reader.BibleVerse
import app.bible.reader.VerseEntry
import app.db.query.DatabaseAction
import com.obtarel.efikbible.AppDatabase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.CountDownLatch
import kotlin.concurrent.thread
import org.robolectric.RobolectricTestRunner

/** The Bible database rules the reader rests on, on the bundled sample database. */
@RunWith(RobolectricTestRunner::class)
class ReaderRulesTest {
    private lateinit var db: AppDatabase

    @Before
    fun openDatabase() {
        // Closing and clearing the singleton makes the next getInstance open a new database, so no
        // test reuses an instance another test opened.
        AppDatabase.instance?.close()
        AppDatabase.instance = null
        db = AppDatabase.getInstance(app)
    }

    @Test
    fun chapterListOfABookIsDistinctAndAscending() = runBlocking {
        // On the sample data the action for 20 yields the single chapter 3, and the one for 2
        // yields an empty list rather than null.
        assertEquals(listOf(3), performSuspending(db, true, false, DatabaseAction(20, 0)))
        assertEquals(emptyList<Int>(), performSuspending(db, true, false, DatabaseAction(2, 0)))
    }

    @Test
    fun threadsOpeningTheDatabaseTogetherGetOneInstance() {
        AppDatabase.instance?.close()
        AppDatabase.instance = null
        val gate = CountDownLatch(1)
        val opened = ConcurrentLinkedQueue<AppDatabase>()
        // All eight threads block on the latch until countDown, so their getInstance calls run
        // together; join waits for every thread before the check that each got the stored
        // instance.
        List(8) { thread { gate.await(); opened += AppDatabase.getInstance(app) } }.also { gate.countDown() }.forEach { it.join() }
        assertEquals(listOf(AppDatabase.instance), opened.distinct())
    }

    @Test
    fun verseRangeGivesTheVersesFromStartToEnd() = runBlocking {
        // Book 50, chapter 4, verses 6 to 7 inclusive gives two rows in verse order; verses 20 to
        // 25 have no sample rows and give an empty list.
        val range = db.verseDao().getVerseRange(50, 4, 6, 7)
        assertEquals(2, range.size)
        assertTrue(range[0].text.startsWith("Be careful for nothing"))
        assertTrue(range[1].text.startsWith("And the peace of God"))
        assertEquals(listOf(50, 50), range.map { it.book })
        assertTrue(db.verseDao().getVerseRange(50, 4, 20, 25).isEmpty())
    }

    @Test
    fun singleVerseIsFoundOrNull() = runBlocking {
        assertEquals(
            BibleVerse(19, "The LORD is my shepherd; I shall not want."),
            db.verseDao().getVerseWithBookAbb(19, 23, 1)
        )
        // A verse absent from the sample gives null, not an error.
        assertNull(db.verseDao().getVerseWithBookAbb(19, 23, 7))
    }

    @Test
    fun bookmarksAreInsertedWithNewIdsAndDeletedById() = runBlocking {
        val dao = db.verseDao()
        // Id 0 lets the database assign the id, so each insert gets a new, larger one.
        dao.insertVerseEntry(VerseEntry(0, "John", 3, 16, "For God so loved the world", "1 Jan 2026"))
        dao.insertVerseEntry(VerseEntry(0, "Romans", 8, 28, "And we know that all things", "2 Jan 2026"))
        val saved = dao.bookmarks().first()
        assertEquals(listOf("John" to 16, "Romans" to 28), saved.map { it.name to it.verseNumber })
        assertTrue(saved[0].id > 0 && saved[1].id > saved[0].id)
        // Deletion is by id alone and leaves the other bookmark in place.
        dao.deleteVerseEntry(saved[0].id)
        assertEquals(listOf("Romans"), dao.bookmarks().first().map { it.name })
    }

    @Test
    fun searchMatchesTextIgnoringCaseInBibleOrder() = runBlocking {
        val found = db.verseDao().searchVerses("LOVED").first()
        // Rows come ordered by book, then verse: book 43 verses 16 and 19 before book 45 verse 37.
        assertEquals(listOf(43 to 16, 43 to 19, 45 to 37), found.map { it.book to it.verse })
        assertTrue(db.verseDao().searchVerses("no such words").first().isEmpty())
        // The term is matched as typed: _ and % are no wildcards.
        assertTrue(db.verseDao().searchVerses("l_rd").first().isEmpty())
    }
}
