/*
 * Creates view models from one VerseRepository: kind 0 yields BookViewModel, any other kind yields
 * ViewModelState, and a requested class that the chosen type can't satisfy throws
 * IllegalArgumentException.
 */
package app.book

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.db.repository.VerseRepository
import app.trivia.state.ViewModelState

class BookViewModelFactory(private val repository: VerseRepository, private val kind : Int) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        when(kind) {
            0 -> {
                // isAssignableFrom also accepts supertypes, so a request for ViewModel itself
                // still gets a BookViewModel.
                if (modelClass.isAssignableFrom(BookViewModel::class.java))
                    return BookViewModel(repository) as T
                else throw IllegalArgumentException("Unknown ViewModel class")
            }

            else -> {
                if (modelClass.isAssignableFrom(ViewModelState::class.java))
                    return ViewModelState(repository) as T
                else throw IllegalArgumentException("Unknown ViewModel class")
            }
        }
    }
}
