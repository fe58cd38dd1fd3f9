/*
 * Holds the trivia database records. UserRecord here is the same class as app.data.UserRecord. A
 * GameSessionRecord must be given startTime and levelReached; endTime starts out null.
 */
package app.db.record

typealias UserRecord = app.data.UserRecord

/** A row of the trivia `game_sessions` table: one round of play. */
data class GameSessionRecord(
    val id: Int = 0,
    val startTime: Long,
    val endTime: Long? = null,
    val questionsAnswered: Int = 0,
    val correctAnswers: Int = 0,
    val score: Int = 0,
    val coinsEarned: Int = 0,
    val coinsSpent: Int = 0,
    val levelReached: Int,
)
