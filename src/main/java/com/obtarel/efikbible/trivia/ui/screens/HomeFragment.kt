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
import app.quiz.GameViewModel2
import viewmodel.VerseViewModel

@AndroidEntryPoint
class HomeFragment : Fragment() {
    private var _binding: FragmentHomeBinding? = null
    /**
     * Only valid while the view exists; _binding is null before onCreateView and after
     * onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * Both view models are scoped to the activity, so their state outlives this fragment and is
     * shared with the other screens.
     */
    private val verseViewModel: VerseViewModel by activityViewModels()
    private val mainViewModel: GameViewModel2 by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHomeBinding.inflate(inflater, container, false)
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
        binding.btnPlay.setOnClickListener { findNavController().navigate(R.id.gameFragment) }
        binding.btnTrivia.setOnClickListener { findNavController().navigate(R.id.triviaFragment) }
        binding.btnSettings.setOnClickListener { findNavController().navigate(R.id.settingsFragment) }
        binding.btnTopDays.setOnClickListener { findNavController().navigate(R.id.topDaysFragment) }
        binding.btnAbout.setOnClickListener { findNavController().navigate(R.id.aboutFragment) }

        // initialize ads
        val adManager = mainViewModel.adManager
        // This runs on every creation of the home view, not once per app start. The SDK reports
        // completion to AdInitListener.
        MobileAds.initialize(adManager.context, AdInitListener(adManager))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing the binding keeps the old view tree from staying in memory while the fragment
        // sits on the back stack.
        _binding = null
    }
}
