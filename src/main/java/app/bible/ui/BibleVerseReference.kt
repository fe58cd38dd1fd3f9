/*
 * Forwards to AppState.bookName, so a number outside 1 to 66 gives an empty string.
 */
package app.bible.ui

/** Book names for verse references; the names are AppState's. */
object BibleVerseReference {
    fun bookName(number: Int): String = AppState.bookName(number)
}
