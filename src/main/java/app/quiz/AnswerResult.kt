/*
 * UI event reporting a correct answer with its points and coins.
 */
package app.quiz

data class AnswerResult(
    val isCorrect: Boolean,
    val correctAnswer: String,
    val pointsEarned: Int,
    val coinsEarned: Int
) : UiEvent()
