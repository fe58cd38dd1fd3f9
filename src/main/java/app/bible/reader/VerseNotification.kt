/*
 * Immutable record of one verse entry; verse is a String, while chapter and day are numbers.
 */
package app.bible.reader

data class VerseNotification(
    val id: Int,
    val day: Int,
    val bookNumber: Int,
    val bookName: String,
    val chapter: Int,
    val verse: String,
    val text: String,
    val category: String
)
