/*
 * Passes each state from the repository flow to handleState, strictly in emission order.
 */
package app.quiz

internal class CollectStateRoutine(private val controller: GameController) {
    suspend fun run() {
        controller.repository.stateFlow().collect { handleState(controller, it) }
    }
}
