/*
 * One verse record; bookNumber, chapterNumber and verseNumber return book, chapter and verse
 * unchanged.
 */
package app.bible.reader

data class HolyBible(
    val id: Int,
    val book: Int,
    val chapter: Int,
    val verse: Int,
    val text: String,
    val niv: String,
    val title: String,
) {
    val bookNumber: Int get() = book
    val chapterNumber: Int get() = chapter
    val verseNumber: Int get() = verse
}
