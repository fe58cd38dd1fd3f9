/*
 * Handles values for the chapters screen according to kind: an Int chapter opens the verses
 * screen, a list replaces the chapter adapter's contents, and a Boolean shows or hides the
 * progress bar.
 */
package app.bible.reader

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import app.bible.util.NoteService
import com.obtarel.efikbible.ChaptersFragment
import com.obtarel.efikbible.R

// Callbacks of the chapters screen: chapter click (kind 0), chapter list (kind 1), loading state (other kinds).
class ChaptersObserver(private val fragment: ChaptersFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // A value of the wrong type for this kind fails here with ClassCastException.
                val chapter = value as Int
                val bookName = fragment.navArgs.bookName
                val realName = fragment.navArgs.realName
                val navController = fragment.findNavController()
                // bookName and realName are passed on unchanged from this screen's own arguments,
                // and chapter is added to them.
                val bundle = Bundle()
                bundle.putInt("bookName", bookName)
                bundle.putInt("chapter", chapter)
                bundle.putString("realName", realName)
                // navigation action id
                navController.navigate(R.id.action_ChaptersFragment_to_VersesFragment, bundle)
                // This runs on every chapter click, after navigation has been requested.
                NoteService.onChapterOpened(fragment.requireActivity())
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val list = value as List<Nothing>
                fragment.chapterAdapter.submitList(list)
            }
            else -> {
                val isLoading = value as Boolean
                // binding!! throws if the view binding is already null when a loading value
                // arrives.
                fragment.binding!!.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
            }
        }
    }
}
