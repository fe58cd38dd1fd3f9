package com.obtarel.efikbible.home

import android.Manifest
import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.obtarel.efikbible.MainActivity
import com.obtarel.efikbible.R
import com.obtarel.efikbible.WelcomeFragment
import com.obtarel.efikbible.trivia.data.database.BibleTriviaDatabase
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

val app: Application get() = ApplicationProvider.getApplicationContext()

/** Test WorkManager (the home screen schedules the reminders) and, unless asked, no permission prompt. */
fun prepareApp(grantNotifications: Boolean = true) {
    WorkManagerTestInitHelper.initializeTestWorkManager(
        app, Configuration.Builder().setExecutor(SynchronousExecutor()).build()
    )
    if (grantNotifications) shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    else shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
}

fun launchMain(intent: Intent? = null): MainActivity =
    (if (intent == null) Robolectric.buildActivity(MainActivity::class.java)
    else Robolectric.buildActivity(MainActivity::class.java, intent)).setup().get()

fun navHost(activity: MainActivity) =
    activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

fun welcome(activity: MainActivity) =
    navHost(activity).childFragmentManager.fragments.first { it is WelcomeFragment } as WelcomeFragment

fun dailyDao() = BibleTriviaDatabase.getInstance(app).syveTiaDao()

/** The home screen's key of today, e.g. "1225" or "305". */
fun todayKey(): String = Calendar.getInstance().let {
    "%d%02d".format(it.get(Calendar.MONTH) + 1, it.get(Calendar.DAY_OF_MONTH))
}

/** Runs the main looper until [done] holds (Room answers on its own threads). */
fun waitUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 15_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "condition not reached" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}
