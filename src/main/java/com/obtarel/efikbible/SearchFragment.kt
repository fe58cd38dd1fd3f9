/*
 * Takes the query from the arguments in onCreate. On view creation it attaches a banner, sets up
 * the result list and starts a collector that feeds the list. The view model comes from the store
 * and extras supplied by ActivityStoreSupplier, with the activity's default factory.
 */
package com.obtarel.efikbible

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bible.reader.ActivityStoreSupplier
import app.bible.reader.SearchQueryCollector
import app.bible.ui.AppState
import app.bible.ui.BannerAdHelper
import app.bible.ui.MultiViewAdapter
import app.ui.handlers.ActionHandler
import kotlinx.coroutines.launch
import syvetia.SyveTiaViewModel

/**
 * Search results: the verses containing the "query" argument, with the term highlighted. A tap
 * on a result offers to add it to the favourites.
 */
class SearchFragment : Fragment() {

    /**
     * Created on the first read of value; selector 0 yields the store and selector 1 the extras,
     * each cast to its type.
     */
    val viewModel: Lazy<SyveTiaViewModel> = createViewModelLazy(
        SyveTiaViewModel::class,
        { ActivityStoreSupplier(this, 0).invoke() as ViewModelStore },
        { ActivityStoreSupplier(this, 1).invoke() as CreationExtras },
        { requireActivity().defaultViewModelProviderFactory }
    )

    var query: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument gives an empty query; AppState.query is shared state, set before any
        // view exists.
        query = arguments?.getString("query").orEmpty()
        AppState.query = query
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.search_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        BannerAdHelper.attachBanner(view.findViewById<LinearLayout>(R.id.bannerContainer), requireContext())
        val adapter = MultiViewAdapter(ActionHandler(this, 10), 0)
        view.findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(requireContext())
            this.adapter = adapter
        }
        // Launched in the view's lifecycle scope, so collection stops when the view is destroyed
        // and starts again with each new view.
        viewLifecycleOwner.lifecycleScope.launch { SearchQueryCollector(this@SearchFragment, adapter).run() }
    }
}
