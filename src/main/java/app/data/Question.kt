/*
 * Holds one immutable trivia question: its text, four option strings, the answer string, a
 * difficulty, a challenge flag, and the reference string that QuizViewModel.parseReference reads.
 * It also carries flags for answered, answered correctly and reference viewed.
 */
package app.data

/**
 * A row of the trivia `questions` table. The hint a player may buy is the right answer itself.
 */
data class Question(
    @JvmField val id: Int,
    @JvmField val text: String,
    @JvmField val optionA: String,
    @JvmField val optionB: String,
    @JvmField val optionC: String,
    @JvmField val optionD: String,
    @JvmField val correctAnswer: String,
    @JvmField val difficulty: Int,
    @JvmField val isChallenge: Boolean,
    @JvmField val reference: String,
    @JvmField val isAnswered: Boolean,
    @JvmField val isCorrect: Boolean,
    @JvmField val referenceViewed: Boolean,
) {
    val hint: String get() = correctAnswer
}
