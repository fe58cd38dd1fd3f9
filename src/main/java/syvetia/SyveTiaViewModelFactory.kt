package syvetia

import android.app.Application
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.db.query.VerseDao
import com.obtarel.efikbible.BibleApplication

class SyveTiaViewModelFactory(private val context: Context, private val holyBibleDao: VerseDao) : ViewModelProvider.Factory{
    /** The factory the home screen asks for: the application's Bible database. */
    constructor(application: Application) : this(application, (application as BibleApplication).database.verseDao())

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Only SyveTiaViewModel or one of its supertypes is accepted. Any other class throws
        // IllegalArgumentException.
        if(modelClass.isAssignableFrom(SyveTiaViewModel::class.java)){
            // The isAssignableFrom check ensures T is a supertype of SyveTiaViewModel.
            @Suppress("UNCHECKED_CAST")
            return SyveTiaViewModel(context,holyBibleDao) as T
        }
        throw IllegalArgumentException("Unknown Viewmodel class")
    }
}
