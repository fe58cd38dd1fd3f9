/*
 * Converts HTML to styled text in legacy mode, which separates block elements with blank lines.
 */
package text

import androidx.core.text.HtmlCompat

/** Renders a small piece of HTML (such as an underlined label) for a TextView. */
object TextHelper {
    fun fromHtml(html: String): CharSequence = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
}
