/*
 * Fetches the repository's flow once at construction and exposes it unchanged; its values may be
 * null.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import app.data.UserRecord
import app.quiz.GameRepository
import kotlinx.coroutines.flow.Flow

/** The trivia home screen's view model: the player's record for the stats. */
class VerseViewModel(repository: GameRepository) : ViewModel() {
    val events: Flow<UserRecord?> = repository.stateFlow()
}
