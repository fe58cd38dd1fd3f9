/*
 * Puts the reader into a known starting state and then navigates within it. startReader can drop
 * the shared database instance, resets several AppState fields, runs prepareApp and launches
 * MainActivity. open then navigates on that activity and idles before it reads back the fragment
 * that is shown.
 */
package com.obtarel.efikbible.reader

import com.obtarel.efikbible.*
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.bible.ui.AppState
import com.obtarel.efikbible.AppDatabase
import com.obtarel.efikbible.MainActivity

/** A start as after a process restart: reader state at its defaults (and the sample database reopened), MainActivity up. */
fun startReader(reopenDatabase: Boolean = true): MainActivity {
    if (reopenDatabase) {
        AppDatabase.instance?.close()
        AppDatabase.instance = null
    }
    AppState.showOption = 3
    AppState.textSize = 22
    AppState.typefaceNo = 14
    AppState.query = ""
    AppState.currentVerse = 0
    prepareApp()
    return launchMain()
}

/** Navigates to [destination] and returns the fragment shown there. */
inline fun <reified F : Fragment> open(activity: MainActivity, destination: Int, args: Bundle? = null): F {
    nav(activity).navigate(destination, args)
    // Idling lets the navigation transaction commit, so shown finds the new fragment rather than
    // the one shown before.
    idle()
    return shown(activity)
}
