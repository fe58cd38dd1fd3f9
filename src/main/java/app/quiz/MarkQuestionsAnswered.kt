package app.quiz

// Marks the answered questions in the database and starts a new round
suspend fun QuizViewModel.MarkQuestionsAnswered() {
    val transaction = repository
    // Saves a copy of the ids, since answers is cleared below.
    val answeredIds = answers.toList()
    transaction.setAnsweredQuestion(answeredIds)
    transaction.finalizeCheckpoint()

    answers.clear()
    scoreFlow.value = 0
    questionIndex = 0
    questions.clear()
    round = 1
    loadQuestions()
}
