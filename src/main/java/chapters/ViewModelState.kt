/*
 * Keeps the chapter list, the loading flag and the error text as LiveData for the chapters screen
 * to observe.
 */
package chapters

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.db.repository.VerseRepository

/** State of the chapters screen: the chapter numbers of the book, loading and error. */
class ViewModelState(val repository: VerseRepository) : ViewModel() {
    val mutableChapters = MutableLiveData<List<Int>>()
    val mutableLoading = MutableLiveData<Boolean>()
    val mutableError = MutableLiveData<String?>()

    /**
     * These read-only names and the items and loading getters all return the same objects as the
     * mutable fields, so a value set through any name reaches every observer.
     */
    val chapters: LiveData<List<Int>> = mutableChapters
    val isLoading: LiveData<Boolean> = mutableLoading
    val errorMessage: LiveData<String?> = mutableError

    val items: MutableLiveData<List<Int>>
        get() = mutableChapters
    val loading: MutableLiveData<Boolean>
        get() = mutableLoading

    /** Called with the chapter tapped; nothing reads it, so it is not kept. */
    fun updateCurrentChapter(chapter: Int) {
    }
}
