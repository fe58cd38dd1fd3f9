package app.book

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.bible.ui.MultiViewAdapter
import app.db.repository.VerseRepository

/**
 * Shows one of three book lists, chosen by the "book_type" argument. Tapping a book opens its
 * chapter screen.
 */
class BookListFragment : Fragment() {

    companion object {
        /** Argument naming the testament whose books are listed; without it every book is. */
        const val ARG_TESTAMENT = "testament"
        const val OLD_TESTAMENT = "old"
        const val NEW_TESTAMENT = "new"
    }

    /** Books 1 to 39 are the Old Testament, 40 to 66 the New. */
    private fun inTestament(book: Book): Boolean = when (arguments?.getString(ARG_TESTAMENT)) {
        OLD_TESTAMENT -> book.number <= 39
        NEW_TESTAMENT -> book.number > 39
        else -> true
    }

    // Reference to the binding class for accessing views
    var binding: BookListBinding? = null

    // ViewModel instance to manage data for the fragment
    val viewModel: BookViewModel by viewModels {
        // Kind 0 is required here. Any other kind makes the factory reject BookViewModel and
        // throw.
        BookViewModelFactory(VerseRepository.getInstance(requireContext()), 0)
    }

    // Adapter to handle the list of books in the RecyclerView
    lateinit var bookAdapter: MultiViewAdapter

    // Called to inflate the fragment's view
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the fragment's layout and bind it to the binding object
        binding = BookListBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    // Clean up resources when the view is destroyed
    override fun onDestroyView() {
        super.onDestroyView()
        // Observers are bound to viewLifecycleOwner, so they stop along with the view and do not
        // reach the cleared binding.
        binding = null // Release the binding object to avoid memory leaks
    }

    // Called after the view is created
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Initialize the adapter with the book click handler
        bookAdapter = MultiViewAdapter(BookListObserver(this, 5))

        // Set up the RecyclerView for displaying the list of books
        binding!!.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext()) // Linear layout for the RecyclerView
            adapter = bookAdapter // Attach the adapter
        }

        // Retrieve the book type from the fragment's arguments
        val bookType = arguments?.getSerializable("book_type") as? BookType ?: BookType.ALL_BOOKS

        // Observe the appropriate book list based on the book type
        when (bookType) {
            // Kinds 0 to 2 all end in showBooks. Only the observed list differs.
            BookType.ALL_BOOKS -> viewModel.allBooks.observe(
                viewLifecycleOwner,
                BookListObserver(this, 0)
            )
            BookType.FAVORITE_BOOKS -> viewModel.favoriteBooks.observe(
                viewLifecycleOwner,
                BookListObserver(this, 1)
            )
            BookType.RECENT_BOOKS -> viewModel.recentBooks.observe(
                viewLifecycleOwner,
                BookListObserver(this, 2)
            )
        }

        // Observe loading state and display a progress indicator as needed
        viewModel.isLoading.observe(viewLifecycleOwner, BookListObserver(this, 3))

        // Observe messages and display them as Snackbars
        viewModel.message.observe(viewLifecycleOwner, BookListObserver(this, 4))
    }

    // Function to display the list of books in the RecyclerView
    fun showBooks(books: List<Book>?) {
        // A null list leaves the current views and adapter contents untouched.
        books?.filter { inTestament(it) }?.let {
            if (it.isEmpty()) {
                // If the list is empty, display the empty view and hide the RecyclerView
                binding!!.emptyView.visibility = View.VISIBLE
                // An empty list is not submitted, so the hidden adapter keeps its previous items.
                binding!!.recyclerView.visibility = View.GONE
            } else {
                // If the list has items, hide the empty view and display the RecyclerView
                binding!!.emptyView.visibility = View.GONE
                binding!!.recyclerView.visibility = View.VISIBLE
                bookAdapter.submitList(it) // Update the adapter with the new list data
            }
        }
    }
}
