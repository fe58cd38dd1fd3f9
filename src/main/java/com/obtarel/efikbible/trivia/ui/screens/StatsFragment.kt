/*
 * Stats screen fragment. It inflates its binding and then starts StatsCollector.collect and
 * StatsUserLauncher.launch in two coroutines tied to the view lifecycle. Both receive the fragment
 * itself, so they reach the binding and the activity-scoped GameController through it.
 */
package com.obtarel.efikbible.trivia.ui.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.quiz.GameController
import app.trivia.binding.StatsBinding
import app.trivia.flow.StatsCollector
import app.trivia.flow.StatsUserLauncher
import kotlinx.coroutines.launch

/** The player's stats: overview and progress cards, and the achievements. */
class StatsFragment : Fragment() {
    /**
     * Non-null only between onCreateView and onDestroyView. It is cleared so that the destroyed
     * view tree is not kept alive.
     */
    var binding: StatsBinding? = null

    /**
     * activityViewModels gives the GameController owned by the host activity, so other fragments
     * in that activity share it and it outlives this fragment.
     */
    val viewModel = activityViewModels<GameController>()

    /**
     * The view model is created on first read, which must come after the fragment is attached.
     */
    val statsViewModel: GameController get() = viewModel.value

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val statsBinding = StatsBinding.inflate(inflater, container, false)
        binding = statsBinding
        return statsBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both coroutines run in the view lifecycle scope, so they are cancelled when the view is
        // destroyed, before binding is set to null.
        viewLifecycleOwner.lifecycleScope.launch { StatsCollector(this@StatsFragment).collect() }
        viewLifecycleOwner.lifecycleScope.launch { StatsUserLauncher(this@StatsFragment).launch() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
