package app.book

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.db.repository.VerseRepository

/**
 * The book lists are taken straight from the DAO's LiveData and follow whatever it emits. Loading
 * and message state are set from outside.
 */
class BookViewModel(repository: VerseRepository) : ViewModel() {
    val allBooks: LiveData<List<Book>>
    val favoriteBooks: LiveData<List<Book>>
    val recentBooks: LiveData<List<Book>>
    // - Indicates whether a loading process is currently in progress.
    // - Typically used to display a progress indicator in the UI when fetching data.
    val isLoading = MutableLiveData<Boolean>()

    // - Holds a message that can be displayed to the user, such as an error or status update.
    // - Cleared by the fragment once the message has been shown.
    val mutableMessage = MutableLiveData<String?>()

    // - Exposes the `mutableMessage` as a read-only `LiveData` object for observers.
    val message: LiveData<String?> = mutableMessage

    init {
        // The three vals are assigned once here, which is why they have no initializer at
        // declaration.
        val verseDao = repository.verseDao

        // One-liner LiveData assignments
        allBooks = verseDao.allBooksLive()
        favoriteBooks = verseDao.favoriteBooksLive()
        recentBooks = verseDao.recentBooksLive()
    }
}
