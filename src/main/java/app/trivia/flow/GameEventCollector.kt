/*
 * Suspends for as long as the game fragment's view-model events are being collected.
 */
package app.trivia.flow

import com.obtarel.efikbible.trivia.ui.screens.GameFragment

suspend fun GameEventCollector(fragment: GameFragment) {
    // Collection returns only when the flow completes or the caller is cancelled; each event goes
    // to GameEventEmitter with mode 0.
    fragment.viewModel.events.collect(GameEventEmitter(fragment, 0))
}
