package common

import androidx.core.text.HtmlCompat

/** Text helpers of the reader. */
object TextHelper {

    /** Verse text without its HTML markup (square brackets are kept for the reader's red spans). */
    fun cleanText(text: String): CharSequence =
        HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY).toString().trim()
}
