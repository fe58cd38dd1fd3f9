/*
 * Wraps a VerseDao. getInstance builds a new repository on every call around AppDatabase's dao,
 * and dao is just another name for verseDao.
 */
package app.db.repository

import android.content.Context
import app.db.query.VerseDao
import com.obtarel.efikbible.AppDatabase

/** Access to the Bible database for the book and chapter screens. */
class VerseRepository(val verseDao: VerseDao) {

    val dao: VerseDao
        get() = verseDao

    companion object {
        fun getInstance(context: Context): VerseRepository = VerseRepository(AppDatabase.getInstance(context).verseDao())
    }
}
