package com.obtarel.efikbible

import android.Manifest
import android.app.Application
import android.os.Looper
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.obtarel.efikbible.trivia.data.database.BibleTriviaDatabase
import org.robolectric.Shadows.shadowOf
import java.time.Duration

val app: Application get() = ApplicationProvider.getApplicationContext()

/** Test WorkManager (the home screen schedules the reminders) and, unless asked, no permission prompt. */
fun prepareApp(grantNotifications: Boolean = true) {
    WorkManagerTestInitHelper.initializeTestWorkManager(
        app, Configuration.Builder().setExecutor(SynchronousExecutor()).build()
    )
    if (grantNotifications) shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    else shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
}

/** A fresh trivia database (the one instance outlives each test's app). */
fun freshTriviaDatabase() =
    BibleTriviaDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true; set(null, null) }

fun nav(activity: MainActivity): NavController =
    (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

/** Runs the main looper until [done] holds (Room answers on its own threads). */
fun waitUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 15_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "condition not reached" }
        idle()
        Thread.sleep(10)
    }
}
