/*
 * Runs observeState for each controller state; a newer state cancels any unfinished previous call.
 */
package app.quiz

import kotlinx.coroutines.flow.collectLatest

internal class ObserveStateRoutine(private val controller: GameController) {
    suspend fun run() {
        controller.state.collectLatest { observeState(controller, it) }
    }
}
