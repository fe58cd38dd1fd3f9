package syvetia

import app.bible.reader.DisplayVerse

/** The daily verse of the home screen with its inspiration and prayer. */
data class SyveTiaData(
    val inspiration: String,
    val prayer: String,
    val verses: List<DisplayVerse>
) {
    /** The verse text, as the home screen shows it. */
    override fun toString(): String = verses.joinToString("\n") { it.nivText }
}
