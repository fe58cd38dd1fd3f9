/*
 * Robolectric tests that play trivia through its screens. They cover the home record, the
 * interstitial on Play, a full round up to level complete, the wrong-answer dialog leading to a
 * hint, a reference or the shop, the stats cards and the settings page. Each test starts from a
 * fresh database, seeds the user with setUser where needed and opens a destination with
 * openTrivia. The UI is driven with answer and playRound, and the checks wait on view text or the
 * database because the screens fill in asynchronously.
 */
package com.obtarel.efikbible.trivia

import com.obtarel.efikbible.*
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.DialogFragment
import app.ads.InterstitialAdCallback
import app.data.UserRecord
import app.quiz.QuizViewModel
import app.bible.ui.AppState
import com.obtarel.efikbible.MainActivity
import com.obtarel.efikbible.R
import nl.dionsegijn.konfetti.xml.KonfettiView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TriviaScreensTest {
    @Before
    fun setUp() = freshDatabase()

    /**
     * The wrong-answer dialog lives in the child fragment manager of the nav host's current
     * fragment and is found by its tag. The result is null while no dialog is shown.
     */
    private fun dialog(activity: MainActivity) = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        .childFragmentManager.findFragmentByTag("WrongAnswerDialog") as DialogFragment?

    /** A wrong answer with [coins], then the dialog's hint (or reference) button. */
    private fun wrongThenChoose(coins: Int, hint: Boolean): MainActivity {
        setUser(UserRecord(coins = coins))
        val activity = openTrivia(R.id.gameFragment)
        // Waiting for the view model to hold the seeded balance ensures the dialog's hint or
        // reference choice is judged against it.
        waitUntil { gameVm(activity).coins.value?.coins == coins }
        answer(activity, right = false)
        waitUntil { dialog(activity)?.dialog?.isShowing == true }
        dialog(activity)!!.dialog!!.findViewById<View>(if (hint) R.id.btn_hint else R.id.btn_reference).performClick()
        idle()
        return activity
    }

    @Test
    fun homeShowsTheRecordAndPlayShowsTheInterstitial() {
        setUser(UserRecord(coins = 37, currentLevel = 2, questionsAnswered = 60, correctAnswers = 41, totalScore = 530))
        val activity = openTrivia(R.id.homeFragment)
        waitUntil { activity.findViewById<TextView>(R.id.coins_text).text == "37" }
        assertEquals("Level 2", activity.text(R.id.level_text))
        assertEquals("60", activity.text(R.id.total_questions_text))
        assertEquals("41", activity.text(R.id.correct_answers_text))
        assertEquals("530", activity.text(R.id.points_text))
        val ads = gameVm(activity).adManager
        // The interstitial must be loaded before Play is tapped, so that there is an ad whose
        // callback can be checked.
        waitUntil { ads.interstitialAd != null }
        val ad = ads.interstitialAd!!
        activity.findViewById<View>(R.id.btn_play).performClick()
        idle()
        assertEquals(R.id.gameFragment, nav(activity).currentDestination?.id)
        // Tapping Play both navigates to the game screen and gives the loaded ad an
        // InterstitialAdCallback as its full-screen callback.
        assertTrue(ad.fullScreenContentCallback is InterstitialAdCallback)
    }

    @Test
    fun roundOfQuestionsEndsAtLevelComplete() {
        val activity = openTrivia(R.id.gameFragment)
        waitUntil { activity.text(R.id.question_number) == "Question 1" }
        val question = gameVm(activity).currentQuestion!!
        // The badge shows the current question's difficulty as plain digits.
        assertEquals(question.difficulty.toString(), activity.text(R.id.difficulty_badge))
        answer(activity, right = true)
        // After a right answer, the first child of the content container is the feedback text.
        assertEquals("Correct!", (activity.findViewById<ViewGroup>(R.id.content_container).getChildAt(0) as TextView).text)
        // Leaving within the pause and playing again goes on with the next question.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        nav(activity).navigate(R.id.gameFragment)
        idle()
        // Coming back within the pause shows no question yet. After 2 s the round resumes at
        // question 2, so the answered question is not asked again.
        assertTrue(activity.text(R.id.question_number) == null)
        idle(2000)
        waitUntil { activity.text(R.id.question_number) == "Question 2" }
        answer(activity, right = false)
        waitUntil { dialog(activity)?.dialog?.isShowing == true }
        // Cancelling the dialog also moves on after the 2 s pause, to question 3.
        dialog(activity)!!.dialog!!.cancel()
        waitUntil { activity.text(R.id.question_number) == null }
        idle(2000)
        waitUntil { activity.text(R.id.question_number) == "Question 3" }
        // Eight more right answers complete the ten questions. The 1 + 8 right answers give the
        // score argument of 9 and 9 correct answers in the user row.
        repeat(8) { answer(activity, right = true); idle(2000) }
        waitUntil { nav(activity).currentDestination?.id == R.id.levelCompleteFragment }
        assertEquals(9, nav(activity).currentBackStackEntry!!.arguments!!.getInt("score"))
        waitUntil { user()!!.correctAnswers == 9 }
    }

    @Test
    fun shortOfCoinsTheDialogOpensTheShop() {
        // With 19 coins, one short of the 20 a hint costs, the hint button leads to the shop.
        val activity = wrongThenChoose(coins = 19, hint = true)
        assertEquals(R.id.shopFragment, nav(activity).currentDestination?.id)
    }

    @Test
    fun hintThenReferenceSpendCoins() {
        // 35 coins pay for a hint (35 − 20 = 15) and then a reference (15 − 10 = 5).
        val activity = wrongThenChoose(coins = 35, hint = true)
        val question = gameVm(activity).currentQuestion!!
        waitUntil { activity.text(R.id.hint_text) == question.correctAnswer }
        waitUntil { user()!!.coins == 15 }
        activity.findViewById<View>(R.id.hint_reference_button).performClick()
        val (book, chapter, verse) = QuizViewModel.parseReference(question.reference)!!
        // The reference is shown as the AppState book name followed by chapter and verse, parsed
        // from the question's own reference string.
        waitUntil { activity.text(R.id.reference_text) == "${AppState.bookName(book)} $chapter : $verse" }
        waitUntil { user()!!.coins == 5 }
        activity.findViewById<View>(R.id.continue_button).performClick()
        // Continue returns to the same question rather than moving on.
        waitUntil { activity.text(R.id.question_text) == question.text }
    }

    @Test
    fun levelCompleteShowsConfettiAndScore() {
        val activity = openTrivia(R.id.gameFragment)
        playRound(activity)
        idle()
        // Ten right answers show as Score: 10, so the level score counts right answers, not
        // points.
        assertEquals("Score: 10", activity.text(R.id.level_score_text))
        assertTrue(activity.findViewById<KonfettiView>(R.id.konfettiView).isActive())
    }

    @Test
    fun statsShowCardsAndAchievements() {
        setUser(UserRecord(coins = 600, currentLevel = 2, questionsAnswered = 60, correctAnswers = 49, currentStreak = 10))
        val activity = openTrivia(R.id.statsFragment)
        val list = activity.findViewById<ViewGroup>(R.id.achievements_container)
        fun card(title: String) = (0 until list.childCount).map { list.getChildAt(it) }.first { it.text(R.id.achievement_title) == title }
        // One wait covers all three asynchronous fills: 11 cards, the coin count and the Scholar
        // progress.
        waitUntil { list.childCount == 11 && activity.text(R.id.coins_text) == "600" && card("Scholar").text(R.id.achievement_progress) == "49 / 50" }
        assertEquals(View.VISIBLE, card("First Steps").findViewById<View>(R.id.unlocked_badge).visibility)
        assertEquals("49 / 50", card("Scholar").text(R.id.achievement_progress))
        assertEquals(View.VISIBLE, card("Coin Collector").findViewById<View>(R.id.unlocked_badge).visibility)
        assertEquals(View.VISIBLE, card("Win Streak").findViewById<View>(R.id.unlocked_badge).visibility)
        // 49 correct out of 60 answered is 81.67%, shown as 81%, so the percentage is cut off
        // rather than rounded.
        assertEquals("81%", activity.text(R.id.percent_text))
        assertEquals("10 / 50 questions", activity.text(R.id.questions_progress_text))
    }

    @Test
    fun settingsSavesMusicAndFillsStats() {
        setUser(UserRecord(coins = 12, currentLevel = 3, questionsAnswered = 120, correctAnswers = 80, totalScore = 990))
        val activity = openTrivia(R.id.settingsFragment)
        fun value(row: Int) = activity.findViewById<View>(row).text(R.id.settings_item_value)
        // Each stat row's value text adds its unit words to the stored number.
        waitUntil { value(R.id.stat_coins) == "12 coins available" }
        assertEquals("120 total questions", value(R.id.stat_questions_answered))
        assertEquals("80 correct answers", value(R.id.stat_correct_answers))
        assertEquals("990 points earned", value(R.id.stat_total_score))
        assertEquals("Level 3", value(R.id.stat_level))
        assertEquals("1.0.0", value(R.id.about_version))
        val music = activity.findViewById<SwitchCompat>(R.id.music_switch)
        waitUntil { music.isChecked }
        // The short idles let pending main-looper work run before the switch is changed and again
        // before its state is read.
        idle(100)
        music.isChecked = false
        // Switching off writes musicEnabled false to the user row, and the switch is still off
        // afterwards.
        waitUntil { user()?.musicEnabled == false }
        idle(100)
        assertEquals(false, music.isChecked)
    }

    @Test
    fun roundIsSavedInTheDatabase() {
        // A round left after a right answer adds nothing to the next one.
        openTrivia(R.id.gameFragment).let { answer(it, right = true); it.finish() }
        // A new activity opens a new round, which must load all ten questions before their
        // difficulties are recorded.
        val activity = openTrivia(R.id.gameFragment)
        val round = mutableListOf<Int>()
        waitUntil { gameVm(activity).questions.size == 10 }
        gameVm(activity).questions.mapTo(round) { it.difficulty }
        playRound(activity)
        // A lambda, so each use opens a new cursor on the latest session. The session counts as
        // complete once end_time is set.
        val sessions = { db().openHelper.readableDatabase.query("SELECT questions_answered, correct_answers, score, coins_earned, end_time FROM game_sessions ORDER BY id DESC") }
        waitUntil { sessions().use { it.moveToFirst() && it.getInt(0) == 10 && !it.isNull(4) } }
        // Points per question come from its difficulty through this table: 0 and 1 give 10, 2
        // gives 15 and 3 gives 20.
        val points = round.sumOf { listOf(10, 10, 15, 20)[it] }
        // Ten right answers at 2 coins each give the 20. id and the timestamps are copied from the
        // stored row, so only the counts, points and flags are compared.
        assertEquals(UserRecord(user()!!.id, 20, 1, 10, 10, points, true, null, user()!!.createdAt, user()!!.updatedAt, 10), user())
        sessions().use {
            assertTrue(it.moveToFirst())
            assertEquals(listOf(10L, 10L, points.toLong(), 20L), (0..3).map { i -> it.getLong(i) })
            assertTrue(!it.isNull(4))
        }
        // Exactly ten questions are marked answered, none of them from the round that was left
        // earlier.
        db().openHelper.readableDatabase.query("SELECT COUNT(*) FROM questions WHERE is_answered = 1").use {
            it.moveToFirst(); assertEquals(10, it.getInt(0))
        }
    }
}
