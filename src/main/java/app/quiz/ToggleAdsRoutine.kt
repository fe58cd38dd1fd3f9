/*
 * Saves the ads flag through the repository, printing and swallowing any Exception instead of
 * rethrowing.
 */
package app.quiz

internal class ToggleAdsRoutine(private val controller: GameController, private val enabled: Boolean) {
    suspend fun run() {
        try { controller.repository.setAdsEnabled(enabled) } catch (e: Exception) { e.printStackTrace() }
    }
}
