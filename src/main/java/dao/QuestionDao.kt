package dao

import app.data.Question

/** The question bank of the trivia database (`questions`). */
interface QuestionDao {
    /** [count] questions in random order, those not yet answered correctly first. */
    suspend fun getQuestions(count: Int): List<Question>

    /** Marks the question as answered correctly. */
    suspend fun markAnswered(id: Int)
}
