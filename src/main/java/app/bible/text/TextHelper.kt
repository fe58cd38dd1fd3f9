/*
 * A thin forwarder: formatText adds nothing beyond the shared cleaning call and returns its String
 * typed as CharSequence.
 */
package app.bible.text

/** Formats verse text for display: the same cleaning as common.TextHelper.cleanText. */
object TextHelper {
    /** The OMID device category CTV as the when-mapping stores it (ordinal plus one), read by PreferenceDelegate. */
    const val TELEVISION_CATEGORY: Int = 1

    fun formatText(text: String): CharSequence = common.TextHelper.cleanText(text)
}
