/*
 * Robolectric tests for trivia rules that need no screen. They cover reference parsing, the points
 * and coins an answer earns, the coin cost of hints and references, and the thresholds at which
 * achievements unlock. They build GameRepository, QuizViewModel and GameController over the fresh
 * trivia database and set the user row directly before each check.
 */
package com.obtarel.efikbible.trivia

import com.obtarel.efikbible.*
import app.ads.AdManager
import app.data.Question
import app.data.UserRecord
import app.quiz.AchievementsBuilderCoroutine
import app.quiz.AnswerProcessor
import app.quiz.AnswerResult
import app.quiz.ErrorResult
import app.quiz.GameController
import app.quiz.GameRepository
import app.quiz.QuizViewModel
import app.quiz.HintResult
import app.quiz.QuestionState
import app.quiz.ReferenceResult
import app.trivia.flow.Achievement
import app.trivia.flow.suspending
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TriviaRulesTest {
    @Before
    fun setUp() = freshDatabase()

    private fun repository() = db().let { GameRepository(it.questionDao(), it.gameSessionDao(), it.userDao(), app) }

    /**
     * The first option and the correct answer are both "right", so answering "right" scores and
     * answering "b" misses. Only the difficulty varies between calls.
     */
    private fun question(difficulty: Int) =
        Question(1, "Q", "right", "b", "c", "d", "right", difficulty, false, "43 3:16", false, false, false)

    /** A game view model whose first round has loaded. */
    private fun game() = QuizViewModel(repository(), AdManager(app)).also { vm -> waitUntil<Boolean> { vm.eventsFlow.value is QuestionState } }

    @Test
    fun parseReferenceReadsTheFirstReference() {
        // Only the first reference counts. The range after 3:16 and everything after the semicolon
        // are ignored, and outer spaces are trimmed.
        assertEquals(Triple(12, 3, 16), QuizViewModel.parseReference("12 3:16-18; 4 5:6"))
        assertEquals(Triple(43, 3, 16), QuizViewModel.parseReference(" 43 3:16 "))
        // Each of these gives null: too few parts, a book given as a name, a doubled space, or a
        // verse that isn't a number.
        listOf("", "43", "43 3", "John 3:16", "43  3:16", "43 3:x").forEach { assertNull(it, QuizViewModel.parseReference(it)) }
    }

    @Test
    fun rightAnswersScorePointsByDifficultyAndTwoCoins() {
        val vm = game()
        // Difficulties 1, 2 and 3 score 10, 15 and 20, and an unlisted difficulty such as 7 falls
        // back to 10. Every right answer gives 2 coins.
        listOf(1 to 10, 2 to 15, 3 to 20, 7 to 10).forEach { (difficulty, points) ->
            vm.currentQuestion = question(difficulty)
            runBlocking { vm.AnswerProcessor("right") }
            assertEquals(AnswerResult(true, "right", points, 2), vm.eventsFlow.value)
        }
        // A wrong answer opens the dialog. The score of 4 counts the four right answers above, not
        // the points they earned.
        runBlocking { vm.AnswerProcessor("b") }
        assertTrue(vm.uiState.value.showDialog)
        assertEquals(4, vm.score.value)
    }

    @Test
    fun hintNeeds20CoinsAndReference10() {
        val vm = game()
        // 19 coins fail and 20 succeed, leaving 0, so a hint costs exactly 20. In the same way, 9
        // and 10 show that a reference costs 10.
        setUser(UserRecord(coins = 19))
        vm.viewHint()
        waitUntil { vm.eventsFlow.value == ErrorResult("Not enough coins to view hint") }
        setUser(UserRecord(coins = 20))
        vm.viewHint()
        waitUntil { vm.eventsFlow.value is HintResult && user()!!.coins == 0 }
        setUser(UserRecord(coins = 9))
        vm.viewReference()
        waitUntil { vm.eventsFlow.value == ErrorResult("Not enough coins to view reference") }
        setUser(UserRecord(coins = 10))
        vm.viewReference()
        waitUntil { vm.eventsFlow.value is ReferenceResult && user()!!.coins == 0 }
    }

    @Test
    fun achievementsUnlockAtTheirThresholds() {
        val controller = GameController(repository())
        // Runs the achievements builder for one record and reads back the list that the controller
        // publishes, keyed by title.
        fun build(record: UserRecord): Map<String, Achievement> {
            runBlocking { AchievementsBuilderCoroutine(controller, null).suspending<UserRecord?>()(record) }
            return controller.achievementsFlow.value.associateBy { it.title }
        }
        // below is one short of each threshold and at meets it: 500 coins, level 5, 1000 answered,
        // 1 correct and a streak of 10.
        val below = build(UserRecord(coins = 499, currentLevel = 4, questionsAnswered = 999, correctAnswers = 0, currentStreak = 9))
        val at = build(UserRecord(coins = 500, currentLevel = 5, questionsAnswered = 1000, correctAnswers = 1, currentStreak = 10))
        listOf("First Steps", "Level Up", "Coin Collector", "Curious Mind", "Win Streak").forEach {
            assertFalse(below.getValue(it).isUnlocked)
            assertTrue(at.getValue(it).isUnlocked)
            // Unlocked achievements carry no progress text, while locked ones show their current
            // value against the target.
            assertNull(at.getValue(it).progress)
        }
        assertEquals("Level 4 / 5", below.getValue("Level Up").progress)
        assertEquals("999 / 1000", below.getValue("Curious Mind").progress)
        assertEquals("9 / 10", below.getValue("Win Streak").progress)
        // With no streak set, every achievement except Win Streak unlocks at these values. The
        // higher tiers therefore need no more than 2500 coins, level 100, 2000 answered and 500
        // correct.
        val high = build(UserRecord(coins = 2500, currentLevel = 100, questionsAnswered = 2000, correctAnswers = 500))
        assertEquals(listOf("Win Streak"), high.values.filter { !it.isUnlocked }.map { it.title })
        val justBelow = build(UserRecord(coins = 2499, currentLevel = 99, questionsAnswered = 1999, correctAnswers = 499, currentStreak = 10))
        // One below each higher threshold leaves exactly these four locked, out of 11 achievements
        // in all.
        assertEquals(setOf("Master Scholar", "Elite", "Persistent", "Wealthy"), justBelow.values.filter { !it.isUnlocked }.map { it.title }.toSet())
        assertEquals(11, justBelow.size)
    }
}
