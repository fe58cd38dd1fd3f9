/*
 * Room-backed QuestionDao. It reads a bounded random batch of questions, putting rows not yet
 * answered correctly first, and marks one question as answered and correct. Rows map to Question
 * by column name, and integer flags become booleans.
 */
package dao

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import app.data.Question

public class QuestionDao_Impl(private val __db: RoomDatabase) : QuestionDao {

    public override suspend fun getQuestions(count: Int): List<Question> {
        // is_correct 0 sorts before 1, and RANDOM() shuffles inside each group. For example, with
        // 3 rows at 0 and a count of 5, those 3 come first in random order, followed by 2 random
        // rows at 1. A count larger than the table returns every row.
        val _sql = "SELECT * FROM questions ORDER BY is_correct ASC, RANDOM() LIMIT ?"
        // Read-only, outside a transaction.
        return performSuspending(__db, true, false) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.bindLong(1, count.toLong())
                // Indexes are resolved once before stepping, so a missing column throws before any
                // row is read.
                val _cId = getColumnIndexOrThrow(_stmt, "id")
                val _cQuestion = getColumnIndexOrThrow(_stmt, "question")
                val _cOption1 = getColumnIndexOrThrow(_stmt, "option1")
                val _cOption2 = getColumnIndexOrThrow(_stmt, "option2")
                val _cOption3 = getColumnIndexOrThrow(_stmt, "option3")
                val _cOption4 = getColumnIndexOrThrow(_stmt, "option4")
                val _cRightAnswer = getColumnIndexOrThrow(_stmt, "right_answer")
                val _cDifficulty = getColumnIndexOrThrow(_stmt, "difficulty")
                val _cIsChallenge = getColumnIndexOrThrow(_stmt, "is_challenge")
                val _cReference = getColumnIndexOrThrow(_stmt, "reference")
                val _cIsAnswered = getColumnIndexOrThrow(_stmt, "is_answered")
                val _cIsCorrect = getColumnIndexOrThrow(_stmt, "is_correct")
                val _cReferenceViewed = getColumnIndexOrThrow(_stmt, "reference_viewed")
                val _result = mutableListOf<Question>()
                // Each step yields one row. Flag columns read as true for any non-zero value.
                while (_stmt.step()) {
                    _result.add(
                        Question(
                            _stmt.getLong(_cId).toInt(),
                            _stmt.getText(_cQuestion),
                            _stmt.getText(_cOption1),
                            _stmt.getText(_cOption2),
                            _stmt.getText(_cOption3),
                            _stmt.getText(_cOption4),
                            _stmt.getText(_cRightAnswer),
                            _stmt.getLong(_cDifficulty).toInt(),
                            _stmt.getLong(_cIsChallenge) != 0L,
                            _stmt.getText(_cReference),
                            _stmt.getLong(_cIsAnswered) != 0L,
                            _stmt.getLong(_cIsCorrect) != 0L,
                            _stmt.getLong(_cReferenceViewed) != 0L,
                        )
                    )
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    public override suspend fun markAnswered(id: Int) {
        // Both flags are set to 1 together. An unknown id updates no row and raises no error.
        val _sql = "UPDATE questions SET is_answered = ?, is_correct = ? WHERE id = ?"
        return performSuspending(__db, false, true) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.bindLong(1, 1L)
                _stmt.bindLong(2, 1L)
                _stmt.bindLong(3, id.toLong())
                _stmt.step()
            } finally {
                _stmt.close()
            }
            // The block yields Unit to match the function's return type.
            Unit
        }
    }
}
