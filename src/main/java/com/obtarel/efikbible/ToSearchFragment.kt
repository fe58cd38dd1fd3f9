/*
 * Shows a search screen with a text input, a search button, a result list and a banner.
 * onCreateView checks that the required views exist and wraps them in a ToSearchFragmentBinding.
 * onViewCreated adds a vertical divider to the list and attaches an ActionClickListener to the
 * button, passing it the binding, this fragment, the view and the code 2. The options menu offers
 * quick search, which navigates to searchQuickFragment, and back, which shows the input and button
 * again and hides the list.
 */
package com.obtarel.efikbible

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.navigation.Navigation
import androidx.recyclerview.widget.DividerItemDecoration
import bindings.ToSearchFragmentBinding
import androidx.viewbinding.ViewBindings
import app.bible.ui.BannerAdHelper
import app.bible.reader.ActionClickListener

class ToSearchFragment : Fragment()
{
     /**
      * The binding is only non-null from onCreateView until onDestroyView; the menu and view setup
      * code both assert it is present.
      */
     var binding: ToSearchFragmentBinding? = null

    /**
     * Assigned in onViewCreated; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var recyclerView: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        // Without this call, onCreateOptionsMenu is not invoked for this fragment and the search
        // menu never appears.
        this.setHasOptionsMenu(true)
        arguments?.getString("testament")
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater)
    {
        inflater.inflate(R.menu.to_search_menu, menu)
        menu.findItem(R.id.action_search)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View
    {
        val view = inflater.inflate(R.layout.to_search_fragment, container, false)
        // Looks up a required child view; a missing one fails with its resource name
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id) ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        requireChild<LinearLayout>(R.id.bannerContainer)
        val recycler = requireChild<RecyclerView>(R.id.recyclerView)
        val searchButton = requireChild<Button>(R.id.searchButton)
        val searchInput = requireChild<EditText>(R.id.searchInput)
        val layout = view as ConstraintLayout
        // 10 selects this layout's variant of the shared binding holder
        val binding = ToSearchFragmentBinding(layout, recycler, searchButton, searchInput, 10)
        this.binding = binding
        return layout
    }

    override fun onDestroyView()
    {
        super.onDestroyView()
        binding = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            // Returning true marks the search item as handled, so it does not reach super.
            R.id.action_search -> true
            R.id.action_quick_search ->
            {
                // If the view is already gone, navigation is skipped, but the item is still
                // reported as handled.
                view?.let { Navigation.findNavController(it).navigate(R.id.searchQuickFragment, null) }
                true
            }
            // Back resets the input state: input and button become visible, and the list is set to
            // GONE so it takes no layout space.
            R.id.action_back ->
            {
                (binding!!.searchInput as EditText).visibility = View.VISIBLE
                (binding!!.recyclerView as RecyclerView).visibility = View.GONE
                (binding!!.searchButton as Button).visibility = View.VISIBLE
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        val bannerContainer = view.findViewById<LinearLayout>(R.id.bannerContainer)!!
        BannerAdHelper.attachBanner(bannerContainer, requireContext())
        // The list is cached from the binding so that later code can reach it without the nullable
        // binding.
        recyclerView = binding!!.recyclerView as RecyclerView
        (binding!!.searchButton as Button).setOnClickListener(ActionClickListener(binding!!, this, view, 2))
        recyclerView.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))

    }
}
