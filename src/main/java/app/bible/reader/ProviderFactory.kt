/*
 * Builds one dependency for each get() call, chosen by kind and id. Kind 0 creates services:
 * billing, a coroutine scope, the game repository, the trivia database and ads. Any other kind
 * creates the quiz view models. Inputs come from the ProviderContainer's providers, so the factory
 * asks those providers on each call and holds no instances itself. An id with no matching branch
 * throws AssertionError carrying that id.
 */
package app.bible.reader

import app.ads.AdManager
import app.quiz.GameRepository as GameController
import app.quiz.GameViewModel
import app.quiz.QuizViewModel
import app.quiz.LevelViewModel
import app.quiz.QuestionViewModel
import billing.BillingManager
import com.obtarel.efikbible.trivia.data.database.BibleTriviaDatabase
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.Preconditions
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

// Builds the dependency chosen by kind (0: singletons, otherwise view models) and id.
public class ProviderFactory(private val container: ProviderContainer, private val id: Int, private val kind: Int) : Provider<Any> {
    override fun get(): Any {
        when (kind) {
            0 -> {
                val module = container.appModule
                when (id) {
                    0 -> return BillingManager(
                        ApplicationContextModule_ProvideContextFactory.provideContext(module),
                        container.coroutineScope.get() as CoroutineScope
                    )
                    // SupervisorJob keeps one failed child from cancelling the others, and
                    // Main.immediate runs work on the main thread without re-dispatching when
                    // already there.
                    1 -> return CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
                    2 -> {
                        // Each DAO is fetched through the database provider again and checked for
                        // null, so a null DAO throws here instead of reaching the repository.
                        val questionDao = Preconditions.checkNotNullFromProvides(
                            (container.database.get() as BibleTriviaDatabase).questionDao()
                        )
                        val levelDao = Preconditions.checkNotNullFromProvides(
                            (container.database.get() as BibleTriviaDatabase).levelDao()
                        )
                        val statsDao = Preconditions.checkNotNullFromProvides(
                            (container.database.get() as BibleTriviaDatabase).statsDao()
                        )
                        return GameController(questionDao, levelDao, statsDao, ApplicationContextModule_ProvideContextFactory.provideContext(module))
                    }
                    3 -> return BibleTriviaDatabase.getDatabase(
                        ApplicationContextModule_ProvideContextFactory.provideContext(module)
                    )
                    4 -> return AdManager(ApplicationContextModule_ProvideContextFactory.provideContext(module))
                }
                // Kind 0 reaches this only for an id outside 0 to 4.
                throw AssertionError(id)
            }
            else -> {
                when (id) {
                    // QuizViewModel takes no billing manager, unlike ids 1 and 2.
                    0 -> return QuizViewModel(
                        container.gameController.get() as GameController,
                        container.adManager.get() as AdManager
                    )
                    1 -> return QuestionViewModel(
                        container.gameController.get() as GameController,
                        container.adManager.get() as AdManager,
                        container.billingManager.get() as BillingManager
                    )
                    2 -> return LevelViewModel(
                        container.gameController.get() as GameController,
                        container.adManager.get() as AdManager,
                        container.billingManager.get() as BillingManager
                    )
                }
                // For view models, any id other than 0, 1 or 2 ends here.
                throw AssertionError(id)
            }
        }
    }
}
