/*
 * Room-backed UserDao for the row with id 1. One reader lambda serves both the one-time getUser
 * and the observed flow. Inserts go through DatabaseBinder, most setters pass their value with a
 * distinct number to DatabaseAction, and the streak and music flag use a one-parameter update
 * helper. Every write runs in a write transaction.
 */
package dao

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import app.data.UserRecord
import app.db.query.DatabaseAction
import app.db.query.DatabaseBinder
import kotlinx.coroutines.flow.Flow

public class UserDao_Impl(private val __db: RoomDatabase) : UserDao {
    private val __insertAdapterOfUserRecord = DatabaseBinder(2)

    /**
     * getUser and observeUser share this reader, so both map columns the same way. It runs on
     * whatever connection it is given, returns null when no row has id 1, and closes its statement
     * in finally.
     */
    private val __readUser: (SQLiteConnection) -> UserRecord? = { _connection ->
        val _stmt = _connection.prepare("SELECT * FROM user WHERE id = 1")
        try {
            // Indexes are resolved before step, so a missing column throws even when the row is
            // absent.
            val _cId = getColumnIndexOrThrow(_stmt, "id")
            val _cCoins = getColumnIndexOrThrow(_stmt, "coins")
            val _cLevel = getColumnIndexOrThrow(_stmt, "current_level")
            val _cAnswered = getColumnIndexOrThrow(_stmt, "questions_answered")
            val _cCorrect = getColumnIndexOrThrow(_stmt, "correct_answers")
            val _cScore = getColumnIndexOrThrow(_stmt, "total_score")
            val _cMusic = getColumnIndexOrThrow(_stmt, "music_enabled")
            val _cLastQuestion = getColumnIndexOrThrow(_stmt, "last_question_id")
            val _cCreated = getColumnIndexOrThrow(_stmt, "created_at")
            val _cUpdated = getColumnIndexOrThrow(_stmt, "updated_at")
            val _cStreak = getColumnIndexOrThrow(_stmt, "currentStreak")
            // Integer columns become booleans where the value is non-zero. last_question_id keeps
            // SQL NULL as null rather than reading it as 0.
            if (_stmt.step()) {
                UserRecord(
                    _stmt.getLong(_cId).toInt(),
                    _stmt.getLong(_cCoins).toInt(),
                    _stmt.getLong(_cLevel).toInt(),
                    _stmt.getLong(_cAnswered).toInt(),
                    _stmt.getLong(_cCorrect).toInt(),
                    _stmt.getLong(_cScore).toInt(),
                    _stmt.getLong(_cMusic) != 0L,
                    if (_stmt.isNull(_cLastQuestion)) null else _stmt.getLong(_cLastQuestion).toInt(),
                    _stmt.getLong(_cCreated),
                    _stmt.getLong(_cUpdated),
                    _stmt.getLong(_cStreak).toInt(),
                )
            } else null
        } finally {
            _stmt.close()
        }
    }

    /**
     * Read-only, outside a transaction.
     */
    public override suspend fun getUser(): UserRecord? = performSuspending(__db, true, false, __readUser)

    /**
     * createFlow reruns __readUser each time Room invalidates the user table, so every write to
     * it, including the setters here, emits a fresh record.
     */
    public override fun observeUser(): Flow<UserRecord?> = createFlow(__db, false, arrayOf("user"), __readUser)

    public override suspend fun insertUser(user: UserRecord) {
        performSuspending(__db, false, true) { _connection -> __insertAdapterOfUserRecord.insert(_connection, user) }
    }

    public override suspend fun setQuestionsAnswered(count: Int) {
        // Each setter passes its value and a different number from 3 to 8 to DatabaseAction, which
        // is run in a write transaction.
        performSuspending(__db, false, true, DatabaseAction(count, 3))
    }

    public override suspend fun spendCoins(amount: Int) {
        performSuspending(__db, false, true, DatabaseAction(amount, 4))
    }

    public override suspend fun setTotalScore(score: Int) {
        performSuspending(__db, false, true, DatabaseAction(score, 5))
    }

    public override suspend fun addCoins(amount: Int) {
        performSuspending(__db, false, true, DatabaseAction(amount, 6))
    }

    public override suspend fun setCorrectAnswers(count: Int) {
        performSuspending(__db, false, true, DatabaseAction(count, 7))
    }

    public override suspend fun setLevel(level: Int) {
        performSuspending(__db, false, true, DatabaseAction(level, 8))
    }

    public override suspend fun setStreak(streak: Int) {
        // Goes through __update rather than DatabaseAction.
        __update("UPDATE user SET currentStreak = ? WHERE id = 1", streak.toLong())
    }

    public override suspend fun setMusicEnabled(enabled: Boolean) {
        // Stored as 1 or 0, which __readUser turns back into a boolean by checking for non-zero.
        __update("UPDATE user SET music_enabled = ? WHERE id = 1", if (enabled) 1L else 0L)
    }

    /**
     * Binds the single value to the one ? and steps once in a write transaction. Without a row
     * having id 1, nothing changes and no error is raised.
     */
    private suspend fun __update(_sql: String, value: Long) {
        performSuspending(__db, false, true) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.bindLong(1, value)
                _stmt.step()
            } finally {
                // Closed in finally even if step throws.
                _stmt.close()
            }
        }
    }
}
