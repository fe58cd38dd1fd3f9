/*
 * Room-backed GameSessionDao. Inserts go through a DatabaseBinder. Each update goes through one
 * helper that binds long values in order and steps the statement inside a write transaction.
 */
package dao

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import app.db.query.DatabaseBinder
import app.db.record.GameSessionRecord

public class GameSessionDao_Impl(private val __db: RoomDatabase) : GameSessionDao {
    private val __insertAdapterOfGameSession = DatabaseBinder(1)

    public override suspend fun insertSession(session: GameSessionRecord) {
        performSuspending(__db, false, true) { _connection -> __insertAdapterOfGameSession.insert(_connection, session) }
    }

    public override suspend fun closeSession(endTime: Long) {
        // The subquery picks the largest id. With no sessions, it yields NULL and no row is
        // updated.
        __update("UPDATE game_sessions SET end_time = ? WHERE id = (SELECT MAX(id) FROM game_sessions)", endTime)
    }

    public override suspend fun saveSessionResult(questionsAnswered: Int, correctAnswers: Int, score: Int, coinsEarned: Int, levelReached: Int) {
        // Counts are added to the stored values, while level_reached is replaced. For example, two
        // saves of 5 answered questions leave 10, but the level kept is the last one sent.
        __update(
            "UPDATE game_sessions SET questions_answered = questions_answered + ?, correct_answers = correct_answers + ?, score = score + ?, coins_earned = coins_earned + ?, level_reached = ? WHERE id = (SELECT MAX(id) FROM game_sessions)",
            questionsAnswered.toLong(), correctAnswers.toLong(), score.toLong(), coinsEarned.toLong(), levelReached.toLong()
        )
    }

    public override suspend fun addCoinsSpent(amount: Int) {
        __update("UPDATE game_sessions SET coins_spent = coins_spent + ? WHERE id = (SELECT MAX(id) FROM game_sessions)", amount.toLong())
    }

    /**
     * Values bind to parameters 1, 2 and so on in order, so callers pass them in the order their ?
     * marks appear.
     */
    private suspend fun __update(_sql: String, vararg values: Long) {
        // Runs as a write transaction (not read-only, in a transaction), and the statement closes
        // in finally even when step throws.
        performSuspending(__db, false, true) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                values.forEachIndexed { i, v -> _stmt.bindLong(i + 1, v) }
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }
}
