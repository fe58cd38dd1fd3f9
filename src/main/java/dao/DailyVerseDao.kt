/*
 * Room DAO contract. Each lookup returns the first matching row, or null when none matches.
 */
package dao

import androidx.room.Dao
import androidx.room.Query
import app.bible.reader.DailyVerses
import app.bible.reader.VerseNotification

/**
 * The daily rows of the trivia database: the verse of the day shown on the home screen
 * (`daily_verses`, keyed by the month-day string such as "1225") and the verses of the daily
 * reminders (`daily_verse_notification`, keyed by day of year and time of day).
 */
@Dao
interface DailyVerseDao {

    /**
     * LIMIT 1 gives the first row for that day, or null. getVerseNotification works the same way
     * by category and day. Each row from getVerseParts carries the bookNumber, chapter and verse
     * that saveVerseNotification matches on, so one update fills every row of that part.
     */
    @Query("SELECT * FROM daily_verses WHERE day = :day LIMIT 1")
    suspend fun getSyveTia(day: String): DailyVerses?

    @Query("SELECT * FROM daily_verse_notification WHERE category = :category AND day = :day LIMIT 1")
    suspend fun getVerseNotification(category: String, day: Int): VerseNotification?

    /** One row for each verse part ("16" or "3-5") whose text is not filled yet. */
    @Query("SELECT * FROM daily_verse_notification WHERE text = '' GROUP BY bookNumber, chapter, verse")
    suspend fun getVerseParts(): List<VerseNotification>

    /** Fills book name and text into every row of that verse part. */
    @Query("UPDATE daily_verse_notification SET bookName = :bookName, text = :text WHERE bookNumber = :bookNumber AND chapter = :chapter AND verse = :verse")
    suspend fun saveVerseNotification(bookNumber: Int, chapter: Int, bookName: String, text: String, verse: String)
}
