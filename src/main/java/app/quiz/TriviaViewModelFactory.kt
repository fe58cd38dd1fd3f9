package app.quiz

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.ads.AdManager
import viewmodel.VerseViewModel

/** Builds the trivia view models that take the game repository (and the ad manager). */
class TriviaViewModelFactory(private val repository: GameRepository, private val adManager: AdManager) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
        GameViewModel2::class.java -> GameViewModel2(repository, adManager)
        GameController::class.java -> GameController(repository)
        VerseViewModel::class.java -> VerseViewModel(repository)
        else -> throw IllegalArgumentException("Unknown view model: ${modelClass.name}")
    } as T

    fun creates(modelClass: Class<*>) = modelClass in listOf(GameViewModel2::class.java, GameController::class.java, VerseViewModel::class.java)
}
