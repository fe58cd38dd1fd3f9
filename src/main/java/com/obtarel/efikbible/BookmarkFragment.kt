/*
 * Shows the bookmarked verses as a single-column list below a banner ad. It uses the
 * activity-scoped view model. A tap on a row opens a delete dialog whose confirmation calls
 * onSearchItemClick, which removes the bookmark through the view model. A coroutine tied to the
 * view's lifecycle runs bookmarkCollector, which feeds the adapter.
 */
package com.obtarel.efikbible

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import bindings.BookmarkBinding
import syvetia.SyveTiaViewModel
import kotlinx.coroutines.launch
import app.bible.ui.AppState
import app.bible.ui.BannerAdHelper
import app.bible.ui.MultiViewAdapter
import app.ui.handlers.ActionHandler

class BookmarkFragment : Fragment() {
    private var binding: BookmarkBinding? = null
    private lateinit var recyclerView: RecyclerView
    /**
     * Scoped to the activity's store, so every fragment of the activity that asks for it gets the
     * same view model instance.
     */
    val viewModel: SyveTiaViewModel by createViewModelLazy(
        SyveTiaViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelCreationExtras },
        { requireActivity().defaultViewModelProviderFactory }
    )

    /** Removes a favourite; the "yes" button of the delete dialog (ActionHandler kind 9) runs it. */
    var onSearchItemClick: (SearchItem?) -> Unit = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { args ->
            val query = args.getString("query")
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = requireContext()
        AppState.applyTheme(context)
        val rootView = inflater.inflate(R.layout.fragment_bookmark, container, false)

        // Tracks which lookup is pending, so the exception names the first missing view; for
        // example, if the banner is found but the list is not, the message names recyclerView.
        var missingId = R.id.bannerAdContainer
        val bannerContainer: LinearLayout? = ViewBindings.findChildViewById(rootView, R.id.bannerAdContainer)
        if (bannerContainer != null) {
            missingId = R.id.recyclerView
            val recyclerView: RecyclerView? = ViewBindings.findChildViewById(rootView, R.id.recyclerView)
            if (recyclerView != null) {
                // Assumes the layout root is a ConstraintLayout; any other root type throws
                // ClassCastException.
                val root = rootView as ConstraintLayout
                val binding_ = BookmarkBinding(root, recyclerView)
                binding = binding_
                return root
            }
        }
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the destroyed view hierarchy; the binding!! access in onViewCreated would throw
        // if it ran after this point.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Toast.makeText(context, "Favourites Screen loaded successfully", Toast.LENGTH_LONG).show()
        val bannerContainer = view.findViewById<LinearLayout>(R.id.bannerAdContainer)
        // The !! throws if the layout has no bannerAdContainer, though onCreateView has already
        // checked that it exists.
        BannerAdHelper.attachBanner(bannerContainer!!, requireContext())

        val context = requireContext()
        // Applies the theme a second time after onCreateView applied it, with the same context.
        AppState.applyTheme(context)

        recyclerView = binding!!.recyclerView as RecyclerView
        // A span count of 1 gives a single column, so the list behaves like a vertical list.
        recyclerView.layoutManager = GridLayoutManager(requireContext(), 1)

        // Confirming the delete dialog removes the bookmark only for a VerseItem. Other item types
        // and null are ignored.
        onSearchItemClick = { searchItem ->
            when (searchItem) {
                is VerseItem -> viewModel.removeBookmark(searchItem.id)
                else -> Unit
            }
        }

        // A tap on a row opens the delete dialog
        val adapter = MultiViewAdapter(ActionHandler(this, 9))
        // Attached before the collector starts, so the first batch of bookmarks has an adapter to
        // go into.
        recyclerView.adapter = adapter

        // The collector runs in the view's lifecycleScope and is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.bookmarkCollector(adapter) }

        // Draws a divider between the vertical rows.
        val dividerItemDecoration = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        recyclerView.addItemDecoration(dividerItemDecoration)


    }

}
