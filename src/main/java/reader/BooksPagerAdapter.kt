/*
 * Backs a two-page pager in which each page is a new BookListFragment, given all books and one
 * testament as its arguments.
 */
package reader

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.book.BookListFragment
import app.book.BookType

/** The two pages of the books screen: 0 the New Testament books, 1 the Old Testament books. */
class BooksPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment = BookListFragment().apply {
        // Any position other than 0 selects the Old Testament, so the item count of 2 and this
        // check must change together.
        arguments = bundleOf(
            "book_type" to BookType.ALL_BOOKS,
            BookListFragment.ARG_TESTAMENT to if (position == 0) BookListFragment.NEW_TESTAMENT else BookListFragment.OLD_TESTAMENT
        )
    }
}
