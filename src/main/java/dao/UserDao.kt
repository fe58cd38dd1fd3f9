/*
 * Suspend and Flow access to the player's row. Reads give null while that row is absent.
 */
package dao

import app.data.UserRecord
import kotlinx.coroutines.flow.Flow

/** The player's record, the single row of `user` (id 1). */
interface UserDao {
    /**
     * One-time read. observeUser gives the same record as a stream.
     */
    suspend fun getUser(): UserRecord?

    fun observeUser(): Flow<UserRecord?>

    suspend fun insertUser(user: UserRecord)

    suspend fun setQuestionsAnswered(count: Int)

    suspend fun spendCoins(amount: Int)

    suspend fun setTotalScore(score: Int)

    suspend fun addCoins(amount: Int)

    suspend fun setCorrectAnswers(count: Int)

    suspend fun setLevel(level: Int)

    suspend fun setStreak(streak: Int)

    suspend fun setMusicEnabled(enabled: Boolean)
}
