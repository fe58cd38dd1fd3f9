package common

import ads.AdConfigManager
import androidx.core.text.HtmlCompat

/** Text helpers of the reader, and the banner ad unit id fetched at start. */
object TextHelper {

    /** The banner ad unit id from the ad configuration, or null to use the bundled one. */
    val adUnitId: String?
        get() = AdConfigManager.bannerId

    /** Verse text without its HTML markup (square brackets are kept for the reader's red spans). */
    fun cleanText(text: String): CharSequence =
        HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY).toString().trim()
}
