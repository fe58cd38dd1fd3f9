/*
 * Plain holder for one verse, with its chapter, number and date.
 */
package app.bible.reader

class VerseEntry(
    public val id: Int,
    public val name: String,
    val chapter: Int,
    val verseNumber: Int,
    val verse: String,
    val date: String,
)
