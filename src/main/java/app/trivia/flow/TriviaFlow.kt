/*
 * Bridges coroutine-shaped classes to suspending lambdas and wires trivia screens to their data.
 * suspending() reinterprets a two-argument function object as suspend (T) -> Unit, which is the
 * runtime shape Kotlin gives such lambdas. The wrappers below fill the continuation slot with null
 * and call the result with a UserRecord.
 */
package app.trivia.flow

import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.navigation.fragment.NavHostFragment
import app.data.UserRecord
import app.trivia.binding.WrongAnswerDialogBinding
import com.google.android.material.button.MaterialButton
import com.obtarel.efikbible.trivia.ui.screens.GameFragment
import com.obtarel.efikbible.trivia.ui.screens.HomeFragment
import com.obtarel.efikbible.trivia.ui.screens.SettingsFragment
import com.obtarel.efikbible.trivia.ui.screens.WrongAnswerDialogFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation

/** A coroutine class of two arguments (value, continuation) used as a suspending function of the value. */
@Suppress("UNCHECKED_CAST")
fun <T> Function2<*, *, *>.suspending() = this as suspend (T) -> Unit

/**
 * Calls the two-argument constructor with null as the continuation.
 */
fun GameScoreUpdater(fragment: GameFragment) = GameScoreUpdater(fragment, null)

/**
 * The cast checks only the Function2 type, so the value must match what the object accepts, or the
 * call itself fails.
 */
suspend fun GameScoreUpdater.update(value: UserRecord?) = suspending<UserRecord?>()(value)

/**
 * Returns the object already viewed as a suspending function of a UserRecord, not the object
 * itself.
 */
fun HomeStatsUpdater(fragment: HomeFragment) = HomeStatsUpdater(fragment, null).suspending<UserRecord?>()

/**
 * Moves the fragment to the last argument and puts null third.
 */
fun SettingsStatsBinder(view: View, toggle: SwitchCompat, fragment: SettingsFragment) = SettingsStatsBinder(view, toggle, null, fragment)

suspend fun SettingsStatsBinder.emit(value: UserRecord?) = suspending<UserRecord?>()(value)

/** Submits the text of the option the player picked. */
interface GameSubmission {
    fun submission(answer: String)
}

/** Asks for the hint of the current question. */
interface GameHintRevealer {
    fun textRevealer(text: String)
}

/** Asks for the reference of the current question. */
interface GameReferenceRevealer {
    fun textRevealerReference(text: String)
}

/** Leaves the reference card for the question. */
interface GameAuxStateManager {
    fun refViewer()
}

/** Renders the game's events while the screen is started. */
class GameFirstCollector(private val fragment: GameFragment, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is not passed on; each invoke just awaits its launcher for the fragment.
     */
    override suspend fun invoke(scope: CoroutineScope) = GameStateLauncher(fragment)
}

/** Shows the wrong-answer dialog while the screen is started. */
class GameSecondCollector(private val fragment: GameFragment, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = GameRecordLauncher(fragment)
}

/** Keeps the coins and level header up to date. */
class GameThirdCollector(private val fragment: GameFragment, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = GameStateCollector(fragment).collect()
}

/**
 * Awaits GamePrefetcher for the fragment when the routine is invoked.
 */
class GameFirstClickRoutine(private val fragment: GameFragment, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = GamePrefetcher(fragment)
}

/**
 * Awaits GameStatePrefetcher for the fragment when invoked.
 */
class GameThirdClickRoutine(private val fragment: GameFragment, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = GameStatePrefetcher(fragment)
}

/**
 * Kind 2: binds the dialog's hint (yes) and reference (no) buttons to the player's coins, which
 * decide whether a choice is taken or leads to the shop.
 */
class WrongAnswerDialogCollector(
    private val yesButton: MaterialButton,
    private val noButton: MaterialButton,
    private val fragment: WrongAnswerDialogFragment,
    private val binding: WrongAnswerDialogBinding,
    kind: Int,
) : FlowCollector<UserRecord?> {
    override suspend fun emit(value: UserRecord?) {
        // A null record counts as zero coins, so the text reads "Your coins: 0".
        val coins = value?.coins ?: 0
        binding.coinsText.text = "Your coins: $coins"
        val navController = NavHostFragment.findNavController(fragment)
        // The listeners are replaced on each emission so that a click always sees the latest coin
        // count; 0 marks the yes choice and 1 the no choice.
        yesButton.setOnClickListener(WrongAnswerClickListener(coins, fragment, navController, 0))
        noButton.setOnClickListener(WrongAnswerClickListener(coins, fragment, navController, 1))
    }
}
