package app.trivia.flow

import com.obtarel.efikbible.trivia.ui.screens.GameFragment

suspend fun GameRecordCollector(fragment: GameFragment) {
    // UI state goes to BibleDatabase with mode 1; the events path uses mode 0.
    fragment.viewModel.ui.collect(BibleDatabase(fragment, 1))
}
