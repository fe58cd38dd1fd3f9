package com.obtarel.efikbible.trivia

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.data.UserRecord
import app.quiz.GameViewModel2
import com.obtarel.efikbible.MainActivity
import com.obtarel.efikbible.R
import com.obtarel.efikbible.trivia.data.database.BibleTriviaDatabase
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

val app: Application get() = ApplicationProvider.getApplicationContext()

/** A fresh trivia database for each test (the one instance outlives Robolectric's app). */
fun freshDatabase() {
    WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
    shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
    BibleTriviaDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true; set(null, null) }
}

fun db() = BibleTriviaDatabase.getInstance(app)

fun user(): UserRecord? = runBlocking { db().userDao().getUser() }

fun setUser(record: UserRecord) = runBlocking { db().userDao().insertUser(record) }

/** MainActivity with the trivia [destination] shown. */
fun openTrivia(destination: Int): MainActivity {
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    nav(activity).navigate(destination)
    idle()
    return activity
}

fun nav(activity: MainActivity) =
    (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

fun gameVm(activity: MainActivity) = ViewModelProvider(activity)[GameViewModel2::class.java]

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

fun View.text(id: Int): String? = findViewById<TextView>(id)?.text?.toString()

fun MainActivity.text(id: Int): String? = window.decorView.text(id)

/** Waits for a question on the game screen and picks the right (or a wrong) option. */
fun answer(activity: MainActivity, right: Boolean) {
    val vm = gameVm(activity)
    waitUntil { activity.findViewById<ViewGroup>(R.id.trivia_options)?.childCount == 4 }
    val correct = vm.currentQuestion!!.correctAnswer
    val options = activity.findViewById<ViewGroup>(R.id.trivia_options)
    (0 until 4).map { options.getChildAt(it) }.first { (it.text(R.id.answer_text) == correct) == right }.performClick()
    idle()
}

/** Answers a whole round rightly, waiting out the 2 s after each answer. */
fun playRound(activity: MainActivity) {
    repeat(10) {
        answer(activity, right = true)
        waitUntil { activity.findViewById<ViewGroup>(R.id.trivia_options) == null }
        idle(2000)
    }
    waitUntil { nav(activity).currentDestination?.id == R.id.levelCompleteFragment }
}
