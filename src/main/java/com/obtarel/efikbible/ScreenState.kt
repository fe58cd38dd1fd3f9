/*
 * Sealed, so a when over the screen's states is checked for exhaustiveness, and the data classes
 * compare by value.
 */
package com.obtarel.efikbible

/** What the home screen shows in its verse area (WelcomeFragment collects it). */
sealed class ScreenState {

    object Loading : ScreenState()

    /** A reading of the month: its title, the verse bound ("1-10"), the verse text and the reading. */
    data class MonthReading(
        val title: String,
        val tvVerseNumberBound: String,
        val tvVerse: String,
        val reading: CharSequence?
    ) : ScreenState()

    /** The reading of the week that starts on [monday]. */
    data class WeeklyReading(val monday: String) : ScreenState()

    /** The verse of the day. */
    data class SyveTia(val themeItem: ThemeItem?) : ScreenState()

    data class Error(val message: String) : ScreenState()

    /**
     * ThemeItem and ThemeType are not states themselves; they nest inside SyveTia, where the item
     * and its type may each be null.
     */
    data class ThemeItem(val themeType: ThemeType?)

    /** [title] is the reference, [description] the line under it, [verse] the verse text. */
    data class ThemeType(val title: String, val description: String, val verse: String?)
}
