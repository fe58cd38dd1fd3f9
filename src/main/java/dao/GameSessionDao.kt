/*
 * Suspend contract for game session records. Every update targets the row with the highest id, so
 * a session must be inserted before it is closed or receives results.
 */
package dao

import app.db.record.GameSessionRecord

/** The game sessions played (`game_sessions`); the newest row is the session in play. */
interface GameSessionDao {
    /**
     * Adds a new row that becomes the newest, so later updates target it.
     */
    suspend fun insertSession(session: GameSessionRecord)

    /** Writes the end time of the newest session. */
    suspend fun closeSession(endTime: Long)

    /** Adds a round's counts to the newest session and writes the level reached. */
    suspend fun saveSessionResult(questionsAnswered: Int, correctAnswers: Int, score: Int, coinsEarned: Int, levelReached: Int)

    /** Adds [amount] to the coins spent in the newest session. */
    suspend fun addCoinsSpent(amount: Int)
}
