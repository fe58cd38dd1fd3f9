/*
 * Backs the quiz with three DAOs: questions from QuestionDao, the single player row through
 * UserDao, and per-round session rows through GameSessionDao, plus one preference flag. A round
 * passes through it in order. startTimeMillis opens a session, and fetchQuestions remembers the
 * round and zeroes the running totals. The view model adds to roundPoints and roundCoins as
 * answers arrive, setAnsweredQuestion stores the correct ids, and finalizeCheckpoint folds all of
 * it into the player row and the session. Failures during that fold go out on events instead of
 * being thrown.
 */
package app.quiz

import android.content.Context
import app.data.UserRecord
import app.db.record.GameSessionRecord
import dao.GameSessionDao
import dao.QuestionDao
import dao.UserDao
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

/**
 * The trivia game's store: questions for a round, the coins, and the player's record (coins, level,
 * points, answered and correct counts, streak) with the rounds played.
 */
class GameRepository(
    private val questionDao: QuestionDao,
    private val levelDao: GameSessionDao,
    private val statsDao: UserDao,
    private val context: Context,
) {
    /**
     * Up to 8 events are buffered for slow collectors before emit suspends. With no collector at
     * all, an emitted event is dropped.
     */
    private val events = MutableSharedFlow<GameEvent>(extraBufferCapacity = 8)
    /**
     * Kept between calls for finalizeCheckpoint, and fetchQuestions replaces it whole.
     */
    private var lastRound: List<Question> = emptyList()
    /**
     * setAnsweredQuestion replaces this list whole; no fetch resets it.
     */
    private var answeredIds: List<Int> = emptyList()

    /** Points and coins of the current round's answers, as AnswerProcessor scored them; a fetch starts them afresh. */
    var roundPoints = 0
    var roundCoins = 0

    fun events(): Flow<GameEvent> = events

    /** The player's record, created on first use, and again after every change. */
    fun stateFlow(): Flow<UserRecord?> = flow {
        // Runs every time the flow is collected, so each collector first creates the row if it is
        // missing, then follows the observed row.
        user()
        emitAll(statsDao.observeUser())
    }

    /**
     * Reads the row, or inserts and returns a default one stamped with the same time for created
     * and updated. The returned object keeps the default id 1.
     */
    private suspend fun user(): UserRecord = statsDao.getUser() ?: System.currentTimeMillis().let { now ->
        UserRecord(createdAt = now, updatedAt = now).also { statsDao.insertUser(it) }
    }

    /** Starts a game session at the player's level and returns its start time. */
    suspend fun startTimeMillis(): Long {
        val now = System.currentTimeMillis()
        // The session stores the level the player had when the round started.
        levelDao.insertSession(GameSessionRecord(startTime = now, levelReached = user().currentLevel))
        return now
    }

    /** Ends the current game session at [endTime]. */
    suspend fun recordTime(endTime: Long, startTime: Long) {
        // Only endTime reaches the DAO; startTime is accepted but not passed on.
        levelDao.closeSession(endTime)
    }

    /** A round of questions; the last round fetched is the one the checkpoint counts. */
    suspend fun fetchQuestions(): List<Question> = questionDao.getQuestions(ROUND_SIZE).also { lastRound = it; roundPoints = 0; roundCoins = 0 }

    /**
     * Reads the row afresh on each call, creating it if missing, so the check sees the current
     * balance.
     */
    suspend fun canAfford(cost: Int): Boolean = user().coins >= cost

    suspend fun spendCoins(cost: Int) {
        // No affordability check happens here. viewHint and viewReference call canAfford before
        // spending. The cost is taken from the player and added to the session's spent total.
        statsDao.spendCoins(cost)
        levelDao.addCoinsSpent(cost)
    }

    /** Credits [coins] to the player (purchases, rewarded ads). */
    suspend fun gameAnswered(coins: Int) {
        // user() runs first so the row exists before addCoins changes it.
        user()
        statsDao.addCoins(coins)
    }

    /** The questions of the round answered correctly, in the order answered. */
    suspend fun setAnsweredQuestion(ids: List<Int>) {
        // The ids are kept for finalizeCheckpoint, and each question is then marked answered in
        // list order.
        answeredIds = ids
        ids.forEach { questionDao.markAnswered(it) }
    }

    /** Adds the last round to the player's record and to the current game session. */
    suspend fun finalizeCheckpoint() {
        // All the writes share one try, so a failure partway leaves the earlier writes in place
        // and is reported as an Error event.
        try {
            val user = user()
            // A round question counts as correct when its id is in answeredIds; ids from outside
            // the round are ignored.
            val correct = lastRound.filter { it.id in answeredIds }
            // also returns the old total before zeroing the field, so a second finalize right
            // after adds no points or coins again.
            val points = roundPoints.also { roundPoints = 0 }
            val coins = roundCoins.also { roundCoins = 0 }
            var streak = user.currentStreak
            // The streak walks the round in order: each correct answer adds one and each miss
            // resets it to 0. Example: a streak of 4 followed by right, wrong, right, right ends
            // at 2.
            lastRound.forEach { streak = if (it.id in answeredIds) streak + 1 else 0 }
            val answered = user.questionsAnswered + lastRound.size
            // The level is 1 plus the number of whole blocks of 50 answered. Example: 45 answered
            // plus a round of 10 gives 55, so the level is 1 + 55 / 50 = 2.
            val level = 1 + answered / QUESTIONS_PER_LEVEL
            statsDao.setQuestionsAnswered(answered)
            statsDao.setCorrectAnswers(user.correctAnswers + correct.size)
            statsDao.setTotalScore(user.totalScore + points)
            // The round's coins reach the balance only here, at the checkpoint, not as each answer
            // is scored.
            statsDao.addCoins(coins)
            statsDao.setLevel(level)
            statsDao.setStreak(streak)
            // The session row gets this round's own counts rather than the player's totals,
            // together with the resulting level.
            levelDao.saveSessionResult(lastRound.size, correct.size, points, coins, level)
            levelDao.closeSession(System.currentTimeMillis())
        } catch (e: Exception) {
            events.emit(GameEvent.Error("Failed to save progress: ${e.message}"))
        }
    }

    suspend fun setMusicEnabled(enabled: Boolean) {
        user()
        statsDao.setMusicEnabled(enabled)
    }

    /** The "showAds" setting that the ad code reads. */
    suspend fun setAdsEnabled(enabled: Boolean) {
        // apply saves the preference in the background and returns at once. showInterstitialAd
        // reads the same file and key, and treats a missing key as true.
        context.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE).edit().putBoolean("showAds", enabled).apply()
    }

    companion object {
        /**
         * The number of questions requested per fetch.
         */
        const val ROUND_SIZE = 10
        /**
         * The number of answered questions per level step in finalizeCheckpoint.
         */
        const val QUESTIONS_PER_LEVEL = 50
    }
}
