/*
 * Scores one submitted answer against the QuizViewModel's current question by exact string match.
 * A correct answer publishes an AnswerResult, records the question id, raises the score and round,
 * and pushes a GameState. A wrong answer opens the wrong-answer dialog instead. Nothing happens
 * when there is no current question, and any exception is published on eventsFlow as an
 * ErrorResult.
 */
package app.quiz

// ---------- answer handling ----------
suspend fun QuizViewModel.AnswerProcessor(answer: String) {
    try {
        val currentQ = currentQuestion ?: return
        val isCorrect = answer == currentQ.correctAnswer

        // Only correct answers score: difficulty 2 earns 15 points, and any level outside 1–3
        // falls back to 10.
        val pointsEarned = if (isCorrect) {
            when (currentQ.difficulty) {
                1 -> 10
                2 -> 15
                3 -> 20
                else -> 10
            }
        } else 0

        totalQuestions += pointsEarned
        val coinsEarned = if (isCorrect) 2 else 0

        if (isCorrect) {
            // Set event result
            eventsFlow.value =
                AnswerResult(
                    isCorrect = true,
                    correctAnswer = currentQ.correctAnswer,
                    pointsEarned = pointsEarned,
                    coinsEarned = coinsEarned
                )

            answers.add(currentQuestion!!.id)
            scoreFlow.value++

            // Update game state
            resultFlow.value = GameState(score.value, answers)

            round++

        } else {
            // Wrong answer
            uiFlow.value = WrongAnswerDialogState(
                correctAnswer = currentQ.correctAnswer,
                reference = currentQ.reference ?: "No reference available",
                showDialog = true
            )
        }

    } catch (ex: Exception) {
    val errorState = ErrorResult("Failed to process answer: ${ex.message}")
    eventsFlow.value = (errorState)
    ex.printStackTrace()
}
}
