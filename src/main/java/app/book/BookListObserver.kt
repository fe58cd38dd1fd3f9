/*
 * Routes every callback of the book list screen through one function, with kind choosing the
 * handling: 0 to 2 pass book lists to showBooks, 3 toggles the progress bar, 4 shows a message,
 * and other values treat the argument as a tapped book and open its chapters.
 */
package app.book

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.bible.ui.AppState
import com.obtarel.efikbible.R
import com.google.android.material.snackbar.Snackbar

// Callbacks for the book list screen, selected by kind
class BookListObserver(
    private val fragment: BookListFragment,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val books = p1 as List<Book>?
                fragment.showBooks(books)
            }

            1 -> {
                val books = p1 as List<Book>?
                fragment.showBooks(books)
            }

            2 -> {
                val books = p1 as List<Book>?
                fragment.showBooks(books)
            }

            3 -> {
                val isLoading = p1 as Boolean
                // The binding!! here relies on the observer being bound to viewLifecycleOwner, so
                // it only runs while the view exists.
                fragment.binding!!.progressBar.visibility =
                    if (isLoading) View.VISIBLE else View.GONE
            }

            4 -> {
                val message = p1 as String?
                message?.let {
                    Snackbar.make(fragment.binding!!.root, it, Snackbar.LENGTH_LONG).show()
                    // Clearing the value stops the message from showing again when the observer
                    // re-attaches; the null that is then delivered is skipped by the let above.
                    fragment.viewModel.mutableMessage.value = null
                }
            }

            else -> {
                val book = p1 as Book
                val bookName = book.id
                val title = AppState.bookName(bookName)
                // Remove any commas and trim whitespace from the book name.
                val realName = title.replace(",", "").trim()
                val navController = NavHostFragment.findNavController(fragment)
                val bundle = Bundle().apply {
                    // The chapter screen receives the numeric book id and the comma-free title.
                    putInt("bookName", bookName)  // Pass integer book name
                    putString("realName", realName)  // Pass the formatted real name
                }
                // Navigate to the chapter screen with the bundle as arguments.
                navController.navigate(R.id.action_bookFragment_to_chapterFragment, bundle)
            }
        }
    }
}
