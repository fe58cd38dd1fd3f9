/*
 * Immutable record of one day's verse, reference, inspiration and prayer.
 */
package app.bible.reader

data class DailyVerses(
    val id: Int,
    val day: String,
    val reference: String,
    val verse: String,
    val inspiration: String,
    val prayer: String
)
