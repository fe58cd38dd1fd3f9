/*
 * Shows the trivia home screen. It inflates its binding, attaches a banner ad and collects UI
 * state while the view exists. It also wires the buttons and starts the mobile ads SDK. The
 * binding exists only between onCreateView and onDestroyView: binding throws outside that window,
 * while homeBinding returns null. Buttons get HomeClickListener objects built from this fragment
 * and an index, or navigate straight by destination id. Both view models are scoped to the
 * activity, so their state outlives this fragment.
 */
package com.obtarel.efikbible.trivia.ui.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.ads.AdInitListener
import app.bible.ui.BannerAdHelper
import com.obtarel.efikbible.R
import com.google.android.gms.ads.MobileAds
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentHomeBinding
import kotlinx.coroutines.launch
import app.quiz.QuizViewModel
import app.trivia.flow.HomeClickListener
import app.trivia.flow.HomeNavigator
import app.trivia.flow.HomeStateLauncher
import viewmodel.VerseViewModel

@AndroidEntryPoint
class HomeFragment : Fragment() {
    private var _binding: FragmentHomeBinding? = null
    /**
     * The !! throws if this is read after onDestroyView has cleared the binding.
     */
    private val binding get() = _binding!!

    /** The binding while the view exists, else null. */
    val homeBinding get() = _binding

    /**
     * playClickListener, triviaClickListener and settingsClickListener are filled in onViewCreated
     * with HomeNavigator objects; until then they are null.
     */
    var playClickListener: (() -> Any?)? = null
    var triviaClickListener: (() -> Any?)? = null
    var settingsClickListener: (() -> Any?)? = null
    var aboutClickListener: (() -> Any?)? = null

    /**
     * activityViewModels returns a Lazy, so these fields hold the delegate itself and callers read
     * .value.
     */
    val verseViewModel = activityViewModels<VerseViewModel>()
    val mainViewModel = activityViewModels<QuizViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHomeBinding.inflate(inflater, container, false)
        // binding is safe here because _binding was assigned on the line before.
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as AppCompatActivity).supportActionBar?.hide()

        // Show banner ad
        val adContainer = view.findViewById<LinearLayout>(R.id.adContainer)
        BannerAdHelper.attachBanner(adContainer, requireContext())

        // Collect UI state while the view exists
        viewLifecycleOwner.lifecycleScope.launch { bindState() }

        // Set click listeners
        playClickListener = HomeNavigator(this, 0)
        triviaClickListener = HomeNavigator(this, 1)
        settingsClickListener = HomeNavigator(this, 3)
        binding.btnPlay.setOnClickListener(HomeClickListener(this, 0))
        binding.btnTrivia.setOnClickListener(HomeClickListener(this, 1))
        binding.btnSettings.setOnClickListener(HomeClickListener(this, 2))
        // Top days and about skip the listener objects and navigate by destination id.
        binding.btnTopDays.setOnClickListener { findNavController().navigate(R.id.topDaysFragment) }
        binding.btnAbout.setOnClickListener { findNavController().navigate(R.id.aboutFragment) }

        // initialize ads
        val adManager = mainViewModel.value.adManager
        // This runs on each view creation, handing the SDK the ad manager's context and a listener
        // wrapping that manager.
        MobileAds.initialize(adManager.context, AdInitListener(adManager))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding drops view references once the view is gone; any later use of
        // binding throws.
        _binding = null
    }

    /** Shows the player's coins, level and totals while the screen is started. */
    private suspend fun bindState() = HomeStateLauncher(this)
}
