/*
 * Holds one provider per shared object, plus a view model factory that builds the screens' view
 * models from those providers. DoubleCheck makes each wrapped provider create its object on the
 * first get and return that same object afterwards.
 */
package app.bible.reader

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.quiz.GameController
import app.quiz.GameRepository
import app.quiz.GameViewModel
import app.quiz.QuizViewModel
import com.obtarel.efikbible.AppDatabase
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.DoubleCheck
import javax.inject.Provider
import reader.BibleApplicationInjector
import repository.ChapterRepository
import syvetia.SyveTiaViewModel
import syvetia.SyveTiaViewModelFactory
import viewmodel.VerseViewModel

// The application's singleton component: one provider per dependency, built by ProviderFactory.
class ProviderContainer(val appModule: ApplicationContextModule) : BibleApplicationInjector {
    /**
     * This is a getter, so each read asks the module for the context again.
     */
    private val context get() = ApplicationContextModule_ProvideContextFactory.provideContext(appModule)
    /**
     * Each ProviderFactory is wrapped in DoubleCheck, so its work runs once and later get calls
     * return the cached object.
     */
    val billingManager: Provider<Any> = DoubleCheck.provider(ProviderFactory(this, 0, 0))
    val coroutineScope: Provider<Any> = DoubleCheck.provider(ProviderFactory(this, 1, 0))
    val gameController: Provider<Any> = DoubleCheck.provider(ProviderFactory(this, 2, 0))
    val database: Provider<Any> = DoubleCheck.provider(ProviderFactory(this, 3, 0))
    val adManager: Provider<Any> = DoubleCheck.provider(ProviderFactory(this, 4, 0))
    val billingManagerProvider: Provider<Any> get() = billingManager
    /**
     * Built here directly rather than through ProviderFactory; the database is obtained from
     * AppDatabase.getInstance on the first get.
     */
    val chapterRepository: Provider<Any> = DoubleCheck.provider(Provider<Any> { ChapterRepository(AppDatabase.getInstance(context).verseDao()) })
    /**
     * Hands out this container itself.
     */
    override val appContainer: Provider<*> = Provider { this }

    // The activity's default factory: the view models the screens ask the activity for, any other through fallback.
    fun viewModelFactory(fallback: ViewModelProvider.Factory) = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T = when (modelClass) {
            // Unlike the fields above, these factories are not wrapped in DoubleCheck; a new
            // factory is created for each request.
            QuizViewModel::class.java -> ProviderFactory(this@ProviderContainer, 0, 1).get()
            GameViewModel::class.java -> ProviderFactory(this@ProviderContainer, 1, 1).get()
            // GameController and VerseViewModel both take the singleton from gameController, cast
            // to GameRepository. The cast throws if that provider yields another type.
            GameController::class.java -> GameController(gameController.get() as GameRepository)
            VerseViewModel::class.java -> VerseViewModel(gameController.get() as GameRepository)
            // The reader's activity view model, also when the reader or favourites open before the home screen.
            SyveTiaViewModel::class.java -> SyveTiaViewModelFactory(context, AppDatabase.getInstance(context).verseDao()).create(modelClass)
            else -> fallback.create(modelClass, extras)
        } as T
    }
}
