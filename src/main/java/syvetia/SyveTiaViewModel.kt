package syvetia

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bible.reader.VerseEntry
import app.db.query.VerseDao
import com.obtarel.efikbible.trivia.data.database.BibleTriviaDatabase
import kotlinx.coroutines.launch

class SyveTiaViewModel(
    val context: Context,
    private val holyBibleDao: VerseDao,

) : ViewModel() {

    private val _savedVerse = MutableLiveData<VerseEntry>()
    private val _verse =   MutableLiveData<VerseEntry>()
    val verse: MutableLiveData<VerseEntry> get() = _verse
    private val triviaDatabase: BibleTriviaDatabase =  BibleTriviaDatabase.getInstance(context)

    // Stores a new verse entry in the background
    fun saveVerse(book: Int, chapter: Int, name: String ,verse: String,  date:String? = null  ) {
        // The name argument is stored as verseId. A call without a date stores a null date.
        val entry = VerseEntry(bookId = book,chapterId =  chapter, verseId = name, text = verse, date = date  )
        // The insert runs in viewModelScope, so saveVerse returns before it completes, and
        // clearing the ViewModel cancels any insert still pending.
        viewModelScope.launch { holyBibleDao.insertVerseEntry(entry) }
    }

}
