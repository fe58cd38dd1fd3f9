package app.trivia.flow

import app.quiz.QuizViewModel
import com.obtarel.efikbible.trivia.ui.screens.GameFragment

/**
 * Asks the fragment's quiz view model to load the question at its current index.
 */
suspend fun GameStatePrefetcher(fragment: GameFragment) {
    val viewModel: QuizViewModel = fragment.viewModel
    viewModel.questionIndex = viewModel.questionIndex
    viewModel.loadQuestion()
}
