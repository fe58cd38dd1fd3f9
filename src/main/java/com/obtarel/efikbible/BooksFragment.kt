/*
 * Shows a two-tab pager that splits the Bible books into New and Old Testament pages, with a
 * banner ad above. onCreateView checks each required view and stores the tabs and the pager in the
 * binding. onViewCreated then attaches the banner, gives the pager a BooksPagerAdapter and links
 * the tabs to the pager through TabLayoutMediator.
 */
package com.obtarel.efikbible

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import common.BooksBinding
import reader.BooksPagerAdapter
import app.bible.ui.BannerAdHelper

class BooksFragment : Fragment() {
    var binding: BooksBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for the fragment
        val rootView = inflater.inflate(R.layout.fragment_books, container, false)

        // The checks run in order: banner, app bar, tabs, pager. The exception names the first
        // view that is missing; the app bar is only checked, never stored.
        var missingId = R.id.bannerAdContainer
        val bannerContainer: LinearLayout? = ViewBindings.findChildViewById(rootView, R.id.bannerAdContainer)
        if (bannerContainer != null) {
            missingId = R.id.appBarLayout
            val appBarLayout: AppBarLayout? = ViewBindings.findChildViewById(rootView, R.id.appBarLayout)
            if (appBarLayout != null) {
                missingId = R.id.tabs
                val tabs: TabLayout? = ViewBindings.findChildViewById(rootView, R.id.tabs)
                if (tabs != null) {
                    missingId = R.id.viewPager
                    val viewPager: ViewPager2? = ViewBindings.findChildViewById(rootView, R.id.viewPager)
                    if (viewPager != null) {
                        val root = rootView as CoordinatorLayout
                        // Only the tab layout and the pager are kept, because onViewCreated needs
                        // only those two.
                        val binding_ = BooksBinding().apply {
                            tabLayout = tabs
                            this.viewPager = viewPager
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
        // Cleared so the fragment does not hold the old views; the binding!! calls below assume
        // the view still exists.
        binding = null

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val bannerContainer = view.findViewById<LinearLayout>(R.id.bannerAdContainer)
        BannerAdHelper.attachBanner(bannerContainer!!, requireContext())
        // Hosted by this fragment, so the page fragments follow this fragment's lifecycle.
        val adapter = BooksPagerAdapter(this)
        (binding!!.viewPager as ViewPager2).adapter = adapter
        // The adapter's item count sets the number of tabs; any position beyond 1 gets no label.
        TabLayoutMediator(binding!!.tabLayout as TabLayout, binding!!.viewPager as ViewPager2) { tab, position ->
            tab.text = when (position) {
                0 -> "New Testament"
                1 -> "Old Testament"
                else -> null
            }
        }.attach()
    }
}
