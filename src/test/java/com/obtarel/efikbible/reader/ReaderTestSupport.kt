package com.obtarel.efikbible.reader

import com.obtarel.efikbible.*
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.bible.ui.AppState
import com.obtarel.efikbible.AppDatabase
import com.obtarel.efikbible.MainActivity
import com.obtarel.efikbible.R
import org.robolectric.Robolectric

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
    return Robolectric.buildActivity(MainActivity::class.java).setup().get()
}

/** Navigates to [destination] and returns the fragment shown there. */
inline fun <reified F : Fragment> open(activity: MainActivity, destination: Int, args: Bundle? = null): F {
    nav(activity).navigate(destination, args)
    idle()
    return shown(activity)
}

inline fun <reified F : Fragment> shown(activity: MainActivity): F =
    (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
        .childFragmentManager.primaryNavigationFragment as F

/** Runs the main looper until [value] gives a non-null result (Room answers on its own threads). */
fun <T : Any> waitFor(value: () -> T?): T {
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        idle()
        value()?.let { return it }
        check(System.currentTimeMillis() < end) { "condition not reached" }
        Thread.sleep(10)
    }
}

/** The row view at [position], laying the list out first if it has not been drawn. */
fun RecyclerView.row(position: Int): View {
    if (findViewHolderForAdapterPosition(position) == null) {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
    }
    return findViewHolderForAdapterPosition(position)!!.itemView
}
