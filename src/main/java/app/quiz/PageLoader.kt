package app.quiz

// Marks the given question in the repository; failures are only logged
suspend fun GameViewModel.PageLoader(questionIndex: Int) {
    // Any Exception is printed, not rethrown, so callers keep going.
    try {
        gameRepository.gameAnswered(questionIndex)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
