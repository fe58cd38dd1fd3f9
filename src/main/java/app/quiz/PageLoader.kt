package app.quiz

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

// Credits the given coins to the player's record; failures are only logged
suspend fun GameViewModel.PageLoader(questionIndex: Int) {
    // Any Exception is printed, not rethrown, so callers keep going.
    try {
        gameRepository.gameAnswered(questionIndex)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/** The coroutine FlowEventCollector launches to credit a completed coin purchase. */
class PageLoader(
    private val viewModel: GameViewModel,
    private val coins: Int,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.PageLoader(coins)
}
