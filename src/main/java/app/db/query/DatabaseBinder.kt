/*
 * Maps a numeric type to one of three tables and writes one row there. insert picks the INSERT
 * text for that type, prepares it, has bindArguments fill the placeholders from the given object,
 * then steps it once. Type 0 stores a VerseEntry as a bookmark, type 1 stores a GameSessionRecord
 * as a game session, and any other type stores a UserRecord as the user row. The companion adds a
 * guarded Room builder and a helper that runs a query with TransactionBlock(2) on a pooled
 * connection.
 */
package app.db.query

import android.content.Context
import androidx.room.PooledConnection
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.bible.reader.VerseEntry
import app.db.record.GameSessionRecord
import app.db.record.UserRecord
import app.db.util.TransactionBlock

class DatabaseBinder(val type: Int) {

    fun bindArguments(statement: SQLiteStatement, value: Any?) {
        when(type){

            0 -> {
                // The cast throws when value is null or of another type. The same holds for the
                // other two branches with their own types.
                val entityValue = value as VerseEntry
                // An id of 0 becomes NULL through nullif(?, 0) in the SQL, so SQLite assigns a
                // fresh id.
                statement.bindLong(1,entityValue.id.toLong())
                statement.bindText(2,entityValue.name)
                statement.bindLong(3,entityValue.chapter.toLong())
                statement.bindLong(4,entityValue.verseNumber.toLong())
                statement.bindText(5,entityValue.verse)
                statement.bindText(6,entityValue.date)
            }
            1 -> {
                val entityValue = value as GameSessionRecord
                // Id 0 turns into NULL, so a new session id is assigned. End time is NULL and the
                // five counters start at 0, so only start time and level come from the record.
                statement.bindLong(1,0.toLong())
                statement.bindLong(2,entityValue.startTime.toLong())
                statement.bindNull(3)
                statement.bindLong(4,0.toLong())
                statement.bindLong(5,0.toLong())
                statement.bindLong(6,0.toLong())
                statement.bindLong(7,0.toLong())
                statement.bindLong(8,0.toLong())
                statement.bindLong(9,entityValue.levelReached.toLong())
            }

            else -> {
                val entityValue = value as UserRecord
                statement.bindLong(1, entityValue.id.toLong())
                statement.bindLong(2, entityValue.coins.toLong())
                statement.bindLong(3, entityValue.currentLevel.toLong())
                statement.bindLong(4, entityValue.questionsAnswered.toLong())
                statement.bindLong(5, entityValue.correctAnswers.toLong())
                statement.bindLong(6, entityValue.totalScore.toLong())
                // The Boolean is stored as 1 or 0.
                statement.bindLong(7, if (entityValue.musicEnabled) 1L else 0L)
                val userLastQuestionId = entityValue.lastQuestionId
                // A missing last question id is stored as SQL NULL, not 0.
                if (userLastQuestionId == null) statement.bindNull(8)
                else statement.bindLong(8, userLastQuestionId.toLong())
                statement.bindLong(9, entityValue.createdAt.toLong())
                statement.bindLong(10, entityValue.updatedAt.toLong())
                statement.bindLong(11, entityValue.currentStreak.toLong())
            }
        }
    }

    fun insert(connection: SQLiteConnection, value: Any?) {
        // Placeholder counts match the binds: 6, 9 and 11. The bookmark insert uses OR IGNORE, so
        // a constraint clash skips the row silently. The session insert aborts on a clash. The
        // user insert binds the given id with OR REPLACE, so an existing id is overwritten.
        val _sql: String = when (type) {
            0 -> "INSERT OR IGNORE INTO `sb_bookmarks` (`id`,`b`,`c`,`v`,`t`,`d`) VALUES (nullif(?, 0),?,?,?,?,?)"
            1 -> "INSERT OR ABORT INTO `game_sessions` (`id`,`start_time`,`end_time`,`questions_answered`,`correct_answers`,`score`,`coins_earned`,`coins_spent`,`level_reached`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)"
            else -> "INSERT OR REPLACE INTO `user` (`id`,`coins`,`current_level`,`questions_answered`,`correct_answers`,`total_score`,`music_enabled`,`last_question_id`,`created_at`,`updated_at`,`currentStreak`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"
        }
        // use closes the statement after the single step, even if binding or stepping throws.
        connection.prepare(_sql).use { _stmt ->
            bindArguments(_stmt, value)
            _stmt.step()
        }
    }
    companion object{

        @JvmStatic
        fun <T : RoomDatabase> createDatabase(context:Context,klass: Class<T>, name: String?): RoomDatabase.Builder<T> {
            // Null, empty and blank names are rejected before Room sees them. ':memory:' is
            // refused separately because SQLite treats that name as an in-memory database.
            require(!name.isNullOrBlank()) {
                "Cannot build a database with null or empty name." +
                        " If you are trying to create an in memory database," +
                        " use Room.inMemoryDatabaseBuilder"
            }
            require(name != ":memory:") {
                "Cannot build a database with the special name ':memory:'." +
                        " If you are trying to create an in memory database," +
                        " use Room.inMemoryDatabaseBuilder"
            }
            return Room.databaseBuilder(
                context,
                klass,
                name
            )
        }

        @JvmStatic
        suspend fun runTransaction(database :PooledConnection,query: String) {
            database.usePrepared(query, TransactionBlock(2))
        }

    }
}
