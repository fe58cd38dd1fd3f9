package syvetia

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bible.reader.DisplayVerse
import app.bible.reader.BookmarkCollector
import app.bible.reader.VerseEntry
import app.bible.ui.AppState
import app.bible.ui.MultiViewAdapter
import app.db.query.VerseDao
import com.obtarel.efikbible.ScreenState
import com.obtarel.efikbible.trivia.data.database.BibleTriviaDatabase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import java.text.DateFormat
import java.util.Date

class SyveTiaViewModel(
    val context: Context,
    val holyBibleDao: VerseDao,

) : ViewModel() {

    private val _savedVerse = MutableLiveData<VerseEntry>()
    private val _verse =   MutableLiveData<VerseEntry>()
    val verse: MutableLiveData<VerseEntry> get() = _verse
    private val triviaDatabase: BibleTriviaDatabase =  BibleTriviaDatabase.getInstance(context)

    private val _syveTia = MutableLiveData<SyveTiaData?>()
    /** The daily verse with its inspiration and prayer, once loaded (null when the day has none). */
    val syveTia: LiveData<SyveTiaData?> get() = _syveTia

    private val _screenState = MutableStateFlow<ScreenState>(ScreenState.Loading)
    val screenState: StateFlow<ScreenState> get() = _screenState

    /** Loads the daily verse of [day], the month-day key such as "1225" or "305". */
    fun loadSyveTia(day: String) {
        _screenState.value = ScreenState.Loading
        viewModelScope.launch {
            val row = try {
                triviaDatabase.syveTiaDao().getSyveTia(day)
            } catch (e: Exception) {
                _screenState.value = ScreenState.Error(e.message ?: "Could not load the verse of the day")
                return@launch
            }
            if (row == null) {
                _syveTia.value = null
                _screenState.value = ScreenState.Error("No verse found for today")
                return@launch
            }
            _syveTia.value = SyveTiaData(row.inspiration, row.prayer, listOf(DisplayVerse(row.reference, row.verse, row.verse)))
            _screenState.value = ScreenState.SyveTia(
                ScreenState.ThemeItem(ScreenState.ThemeType(row.reference, row.inspiration, row.verse))
            )
        }
    }

    /** Fills the texts of the daily reminder verses from the Bible database. */
    suspend fun populateDailyVerses() {
        PopulateDailyVersesJob(this).populateDailyVerses()
    }

    // Stores a new verse entry in the background
    fun saveVerse(book: Int, chapter: Int, name: String ,verse: String,  date:String? = null  ) {
        // The name argument is the verse number. A call without a date stores today's date.
        val entry = VerseEntry(id = 0, name = AppState.bookName(book), chapter = chapter, verseNumber = name.toInt(), verse = verse, date = date ?: DateFormat.getDateInstance().format(Date()))
        // The insert runs in viewModelScope, so saveVerse returns before it completes, and
        // clearing the ViewModel cancels any insert still pending.
        viewModelScope.launch { holyBibleDao.insertVerseEntry(entry) }
    }

    /** Deletes the bookmark with this id in the background. */
    fun removeBookmark(id: Int) {
        viewModelScope.launch { holyBibleDao.deleteVerseEntry(id) }
    }

    /** Keeps [adapter] filled with the saved bookmarks while the caller's coroutine runs. */
    suspend fun bookmarkCollector(adapter: MultiViewAdapter) {
        BookmarkCollector.collect(holyBibleDao, adapter)
    }

}
