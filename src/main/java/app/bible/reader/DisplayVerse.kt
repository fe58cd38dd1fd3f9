/*
 * Pairs a verse reference with two texts: text and nivText.
 */
package app.bible.reader

data class DisplayVerse(
    val reference: String,
    val text: String,
    val nivText: String
)
