/*
 * nameOf passes the number unchanged to AppState.bookName.
 */
package app.quiz

import app.bible.ui.AppState

/** Book names by their number in canonical order (1 = Genesis). */
object BookNames {
    fun nameOf(number: Int): String = AppState.bookName(number)
}
