/*
 * Fetches the reminder verse by delegating straight to the DAO. Nothing is cached, and the DAO's
 * nullable result is passed through unchanged.
 */
package repository

import app.bible.reader.VerseNotification
import dao.DailyVerseDao

class DailyVerseRepository(private val dao: DailyVerseDao) {

    /** The reminder verse of the given time of day ("morning", "afternoon", "night") and day of year. */
    suspend fun getSyveTia(timeOfDay: String, dayOfYear: Int): VerseNotification? =
        dao.getVerseNotification(timeOfDay, dayOfYear)
}
