/*
 * Lists the chapter numbers of the book passed in the navigation arguments as a four-column grid,
 * with a banner ad and a loading indicator. A ViewModelState is built per fragment from the
 * application's chapter repository. Loading runs through a Room invalidation-tracker LiveData on
 * the verses table: each result is written into the view model's mutable chapters and loading
 * fields, and observers push these to the adapter and the progress bar. A chapter tap records the
 * chapter in the view model and then invokes ChaptersObserver with it.
 */
package com.obtarel.efikbible

import adapters.ChapterAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.navigation.NavArgsLazy
import androidx.viewbinding.ViewBindings
import app.book.BookViewModelFactory
import chapters.ViewModelState
import common.ChaptersBinding
import query.ChapterNumbersQuery
import app.bible.reader.ChaptersFragmentArgs
import app.bible.reader.ChaptersObserver
import app.bible.reader.GridSpacingDecoration
import repository.ChapterRepository
import app.bible.ui.AppState
import app.bible.ui.BannerAdHelper

class ChaptersFragment : Fragment() {
    /**
     * Reads the Safe Args class from requireArguments on first access, so reading navArgs on a
     * fragment with no arguments throws.
     */
    private val navArgsDelegate = NavArgsLazy(ChaptersFragmentArgs::class) { requireArguments() }
    val navArgs: ChaptersFragmentArgs get() = navArgsDelegate.value
    private lateinit var chaptersViewModel: ViewModelState
    lateinit var chapterAdapter: ChapterAdapter
    var binding: ChaptersBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = requireContext()
        AppState.applyTheme(context)
        val rootView = inflater.inflate(R.layout.fragment_chapters, container, false)

        // Checks run in order: banner, list, progress bar, location text. The location text must
        // exist but is not kept in the binding.
        var missingId = R.id.bannerAdContainer
        val bannerContainer: LinearLayout? = ViewBindings.findChildViewById(rootView, R.id.bannerAdContainer)
        if (bannerContainer != null) {
            missingId = R.id.chaptersRecyclerView
            val chaptersRecyclerView: RecyclerView? = ViewBindings.findChildViewById(rootView, R.id.chaptersRecyclerView)
            if (chaptersRecyclerView != null) {
                missingId = R.id.progressBar
                val progressBar: ProgressBar? = ViewBindings.findChildViewById(rootView, R.id.progressBar)
                if (progressBar != null) {
                    missingId = R.id.locationText
                    val locationText: TextView? = ViewBindings.findChildViewById(rootView, R.id.locationText)
                    if (locationText != null) {
                        val root = rootView as CoordinatorLayout
                        // Keeps only the list and the progress bar, which are the views that
                        // onViewCreated touches.
                        val binding_ = ChaptersBinding().apply {
                            recyclerView = chaptersRecyclerView
                            this.progressBar = progressBar
                        }
                        binding = binding_
                        return root
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the old views are not held; the observers use viewLifecycleOwner and
        // therefore stop before this happens.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bannerContainer = view.findViewById<LinearLayout>(R.id.bannerAdContainer)
        BannerAdHelper.attachBanner(bannerContainer!!, requireContext())

        // Assumes the application class is BibleApplication; the repository is resolved lazily
        // there and cached.
        val application = requireActivity().application as BibleApplication
        val chapterRepository = application.chapterRepository.value as ChapterRepository

        // Resolve the view model under the default provider key
        val factory = BookViewModelFactory(chapterRepository, 1)
        // Scoped to this fragment's own store, so the view model survives configuration changes
        // but is not shared with other fragments.
        val provider = ViewModelProvider(viewModelStore, factory, defaultViewModelCreationExtras)
        val viewModelClass = ViewModelState::class
        // qualifiedName is null for local and anonymous classes, which have no stable name to key
        // on.
        val className = viewModelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // The key has the same form as ViewModelProvider's default key, so a plain
        // get(ViewModelState::class.java) on this store returns the same instance.
        chaptersViewModel = provider.get(
            "androidx.lifecycle.ViewModelProvider.DefaultKey:$className",
            viewModelClass.java
        )

        // Initialize the adapter with click handlers
        chapterAdapter = ChapterAdapter(
            onChapterClick = { chapter ->
                chaptersViewModel.updateCurrentChapter(chapter)
                ChaptersObserver(this, 0).invoke(chapter)
            },
        )

        (binding!!.recyclerView as RecyclerView).apply {
            layoutManager = GridLayoutManager(requireContext(), 4) // 4 columns
            adapter = chapterAdapter
            // Spacing is 8 dp converted to pixels; at density 2.0 this gives (8 * 2.0).toInt() =
            // 16 px.
            addItemDecoration(
                GridSpacingDecoration(
                    (8 * requireContext().resources.displayMetrics.density).toInt()
                )
            )
        }

        // Every new list replaces the adapter's contents through submitList.
        chaptersViewModel.chapters.observe(viewLifecycleOwner) { chapters ->
            chapterAdapter.submitList(chapters)
        }
        // true shows the bar; false or null hides it.
        chaptersViewModel.isLoading.observe(viewLifecycleOwner) { loading ->
            (binding!!.progressBar as ProgressBar).visibility = if (loading == true) View.VISIBLE else View.GONE
        }
        chaptersViewModel.errorMessage.observe(viewLifecycleOwner) {
        }

        // Load the chapters of the selected book
        val bookId = navArgsDelegate.value.bookName
        val viewModel = chaptersViewModel
        // Loading is set to true and the error is cleared before the query starts; the first
        // result arrives asynchronously and clears loading again.
        viewModel.mutableLoading.value = true
        viewModel.mutableError.value = null
        // Room re-runs ChapterNumbersQuery whenever the verses table is invalidated, so edits to
        // verses reach the grid without a manual reload; the false argument marks the query as
        // running outside a transaction.
        val chaptersLiveData = viewModel.repository.dao.database.invalidationTracker
            .createLiveData(arrayOf("verses"), false, ChapterNumbersQuery(bookId, 0))
        chaptersLiveData.observe(viewLifecycleOwner) { chapters ->
            viewModel.mutableChapters.value = chapters as List<Int>
            viewModel.mutableLoading.value = false
        }


    }




}
