/*
 * Zero-argument function returning a welcome-screen dependency chosen by action. Action 0 builds a
 * SyveTiaViewModelFactory from the fragment's context and the application database's VerseDao.
 * Action 1 prepares AppState and then returns the private "prayer_prefs" preferences. Any other
 * value returns those preferences without preparing. Callers must cast the Any result.
 */
package app.bible.reader

import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.bible.ui.AppState
import app.db.query.VerseDao
import com.obtarel.efikbible.BibleApplication
import com.obtarel.efikbible.WelcomeFragment
import syvetia.SyveTiaViewModelFactory
import kotlin.jvm.internal.Lambda

class WelcomeDependencyProvider   internal constructor(
        private val fragment: WelcomeFragment,
        private val action: Int
    ) : Lambda<Any>(0), Function0<Any> {
        public override fun invoke(): Any {
            when (action) {
                0 -> {
                    val context: Context = fragment.requireContext()
                    val dao: VerseDao =
                        (fragment.getActivity()?.application as BibleApplication).database.verseDao()
                    return SyveTiaViewModelFactory(
                        context,
                        dao
                    )
                }
                1 -> {
                    val activity: FragmentActivity = fragment.requireActivity()
                    AppState.prepare(activity)
                    return fragment.requireContext().getSharedPreferences("prayer_prefs", Context.MODE_PRIVATE)
                }
                else -> return fragment.requireContext().getSharedPreferences("prayer_prefs", Context.MODE_PRIVATE)
            }
        }
    }
