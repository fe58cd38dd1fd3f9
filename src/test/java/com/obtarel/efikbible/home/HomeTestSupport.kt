/*
 * Shared helpers for the home tests: the trivia database's syveTiaDao from its singleton, and
 * today's month-day key from the device calendar.
 */
package com.obtarel.efikbible.home

import com.obtarel.efikbible.*
import com.obtarel.efikbible.trivia.data.database.BibleTriviaDatabase
import java.util.Calendar

fun dailyDao() = BibleTriviaDatabase.getInstance(app).syveTiaDao()

/** The home screen's key of today, e.g. "1225" or "305". */
fun todayKey(): String = Calendar.getInstance().let {
    "%d%02d".format(it.get(Calendar.MONTH) + 1, it.get(Calendar.DAY_OF_MONTH))
}
