/*
 * Shared Robolectric helpers for the app's tests. prepareApp sets up WorkManager and the
 * notification permission ahead of a launch. launchMain brings MainActivity to a resumed, visible
 * state. The nav-host lookups then reach the current screen, and the looper helpers let
 * main-thread and background results arrive before assertions.
 */
package com.obtarel.efikbible

import android.Manifest
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.obtarel.efikbible.trivia.data.database.BibleTriviaDatabase
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Read from ApplicationProvider on every access, so it always gives the current test's
 * application.
 */
val app: Application get() = ApplicationProvider.getApplicationContext()

/** Test WorkManager (the home screen schedules the reminders) and, unless asked, no permission prompt. */
fun prepareApp(grantNotifications: Boolean = true) {
    // A synchronous executor runs WorkManager's internal tasks on the calling thread, so the
    // reminders enqueued at launch are recorded before launchMain returns.
    WorkManagerTestInitHelper.initializeTestWorkManager(
        app, Configuration.Builder().setExecutor(SynchronousExecutor()).build()
    )
    // The default, true, grants POST_NOTIFICATIONS; false explicitly denies it.
    if (grantNotifications) shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    else shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
}

/** A fresh trivia database (the one instance outlives each test's app). */
fun freshTriviaDatabase() =
    BibleTriviaDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true; set(null, null) }

/**
 * setup() runs create, start, post-create, resume and visible, so the returned activity already
 * shows its first screen.
 */
fun launchMain(intent: Intent? = null): MainActivity =
    (if (intent == null) Robolectric.buildActivity(MainActivity::class.java)
    else Robolectric.buildActivity(MainActivity::class.java, intent)).setup().get()

/**
 * Expects a NavHostFragment under nav_host_fragment; a missing host throws.
 */
fun nav(activity: MainActivity): NavController =
    (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

/** The fragment the graph shows now. */
inline fun <reified F : Fragment> shown(activity: MainActivity): F =
    activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment as F

/**
 * Advances the main looper's clock by millis and runs whatever falls due; 0 runs only what is due
 * now.
 */
fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

/** Runs the main looper for about a second of real time, so that what Room's threads would deliver has arrived (for checks that nothing did). */
fun settle() = repeat(100) { idle(); Thread.sleep(10) }

/** Runs the main looper until [value] gives neither null nor false (Room answers on its own threads); returns it. */
fun <T : Any> waitUntil(value: () -> T?): T {
    // Gives up after 15 seconds of wall time, with IllegalStateException from check.
    val end = System.currentTimeMillis() + 15_000
    while (true) {
        idle()
        // A Boolean false counts as not yet reached; any other non-null value is returned, so
        // waitUntil { flag } returns true once flag holds.
        value()?.takeIf { it != false }?.let { return it }
        check(System.currentTimeMillis() < end) { "condition not reached" }
        Thread.sleep(10)
    }
}

/** The row view at [position], laying the list out first if it has not been drawn. */
fun RecyclerView.row(position: Int): View {
    // Lays the list out at 1080 by 4000 pixels only when the holder is missing. A position beyond
    // that height stays unbound, and the !! then throws.
    if (findViewHolderForAdapterPosition(position) == null) {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
    }
    return findViewHolderForAdapterPosition(position)!!.itemView
}

/**
 * Returns null when no view under this one has that id.
 */
fun View.text(id: Int): String? = findViewById<TextView>(id)?.text?.toString()

/**
 * Searches the whole window, so views outside the current fragment are found too.
 */
fun MainActivity.text(id: Int): String? = window.decorView.text(id)
