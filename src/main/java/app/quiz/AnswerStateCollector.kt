/*
 * Forwards repository events to the view model: questions go straight to eventsFlow, errors become
 * an ErrorResult and clear submitting, and answer reviews are ignored.
 */
package app.quiz

// ---------------- Collect Repository Answers ----------------
suspend fun QuizViewModel.AnswerStateCollector() {
    repository.events().collect { event ->
        when (event) {
            is QuestionState -> {
                eventsFlow.value = event
            }

            is GameEvent.Error -> {
                val error = ErrorResult(event.message)
                eventsFlow.value = error
                submitting = false
            }

            is GameEvent.AnswerReview -> {
            }
        }
    }
}
