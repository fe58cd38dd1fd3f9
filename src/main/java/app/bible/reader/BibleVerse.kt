/*
 * Holds a book as an Int and a verse text as one immutable value.
 */
package app.bible.reader

data class BibleVerse(
    val book: Int,
    val text: String
)
