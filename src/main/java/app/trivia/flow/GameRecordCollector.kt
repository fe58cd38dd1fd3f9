package app.trivia.flow

import com.obtarel.efikbible.trivia.ui.screens.GameFragment

suspend fun GameRecordCollector(fragment: GameFragment) {
    // UI state goes to GameEventEmitter with mode 1; the events path uses mode 0.
    fragment.viewModel.ui.collect(GameEventEmitter(fragment, 1))
}
