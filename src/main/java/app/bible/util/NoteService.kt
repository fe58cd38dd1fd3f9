/*
 * Opening a chapter passes the activity to AppState.prepare; this object adds no other work or
 * state.
 */
package app.bible.util

import androidx.fragment.app.FragmentActivity
import app.bible.ui.AppState

/** Called as the reader opens a chapter: shows the interstitial the reader has loaded, if any. */
object NoteService {
    fun onChapterOpened(activity: FragmentActivity) {
        AppState.prepare(activity)
    }
}
