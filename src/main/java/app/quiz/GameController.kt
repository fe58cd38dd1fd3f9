/*
 * Holds the player's record and the achievements list for the stats and settings screens. In init,
 * two routines are launched in viewModelScope and are cancelled when the view model is cleared.
 * The top-level handleState stores a record through publish, and observeState passes one to
 * AchievementsBuilderCoroutine. The music setting is read straight from the repository's record
 * stream and written back through the repository.
 */
package app.quiz

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.UserRecord
import app.trivia.flow.Achievement
import app.trivia.flow.suspending
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/** The stats and settings view model: the player's record, the achievements and the music setting. */
class GameController(val repository: GameRepository) : ViewModel() {
    /**
     * The record is null until the first one is published. state and flow are read-only views of
     * this single flow.
     */
    private val user = MutableStateFlow<UserRecord?>(null)

    val state: StateFlow<UserRecord?> = user

    val flow: Flow<UserRecord?> = user

    @JvmField
    val achievementsFlow = MutableStateFlow<List<Achievement>>(emptyList())

    val achievements: StateFlow<List<Achievement>> = achievementsFlow

    init {
        viewModelScope.launch { CollectStateRoutine(this@GameController).run() }
        viewModelScope.launch { ObserveStateRoutine(this@GameController).run() }
    }

    /**
     * Each call builds a new cold flow, which runs the repository's stateFlow and creates the
     * player row if it is missing. A null record maps to Loading, and any other record maps to
     * Success with its music flag.
     */
    fun musicEnabled(): Flow<Resource<Boolean>> =
        repository.stateFlow().map { if (it == null) Resource.Loading() else Resource.Success(it.musicEnabled) }

    fun setMusicEnabled(enabled: Boolean) {
        // The write is fire-and-forget. The new value comes back through musicEnabled's stream,
        // not from this call.
        viewModelScope.launch { repository.setMusicEnabled(enabled) }
    }

    /**
     * Marked internal so that only code in this module can replace the record.
     */
    internal fun publish(record: UserRecord?) {
        user.value = record
    }
}

/** Keeps the record the repository reports. */
internal suspend fun handleState(controller: GameController, record: UserRecord?) = controller.publish(record)

/** Rebuilds the achievements from the record. */
internal suspend fun observeState(controller: GameController, record: UserRecord?) =
    AchievementsBuilderCoroutine(controller, null).suspending<UserRecord?>()(record)
