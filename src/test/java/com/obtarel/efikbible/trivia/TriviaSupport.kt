/*
 * Helpers shared by the trivia tests. freshDatabase resets the app and the trivia database. db,
 * user and setUser reach that database's user row and block on its suspend calls. openTrivia,
 * gameVm, answer and playRound drive MainActivity's trivia screens. They wait on the option views
 * rather than on fixed delays, except for the two-second pause after each answer.
 */
package com.obtarel.efikbible.trivia

import com.obtarel.efikbible.*
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.data.UserRecord
import app.quiz.QuizViewModel
import com.obtarel.efikbible.MainActivity
import com.obtarel.efikbible.R
import com.obtarel.efikbible.trivia.data.database.BibleTriviaDatabase
import kotlinx.coroutines.runBlocking

/** A fresh trivia database for each test (the one instance outlives Robolectric's app). */
fun freshDatabase() {
    prepareApp()
    freshTriviaDatabase()
}

fun db() = BibleTriviaDatabase.getInstance(app)

/**
 * getUser suspends, so runBlocking turns it into a plain call for asserts and waitUntil
 * conditions.
 */
fun user(): UserRecord? = runBlocking { db().userDao().getUser() }

fun setUser(record: UserRecord) = runBlocking { db().userDao().insertUser(record) }

/** MainActivity with the trivia [destination] shown. */
fun openTrivia(destination: Int): MainActivity {
    val activity = launchMain()
    nav(activity).navigate(destination)
    idle()
    return activity
}

/**
 * The view model is scoped to the activity, so every call for the same activity returns the same
 * instance that the game screen uses.
 */
fun gameVm(activity: MainActivity) = ViewModelProvider(activity)[QuizViewModel::class.java]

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
        // The options disappear once an answer is taken, which marks the pause. idle(2000) then
        // lets the next question appear.
        waitUntil { activity.findViewById<ViewGroup>(R.id.trivia_options) == null }
        idle(2000)
    }
    // After ten right answers the round ends on the level complete screen.
    waitUntil { nav(activity).currentDestination?.id == R.id.levelCompleteFragment }
}
