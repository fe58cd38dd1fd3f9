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
import app.bible.ui.BannerAdHelper
import binding.TriviaFragmentGameBinding
import com.obtarel.efikbible.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.quiz.QuizViewModel
import app.trivia.flow.GameCollectorStarter
import app.trivia.flow.GameResultNavigator
import app.trivia.flow.suspending
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

@AndroidEntryPoint
class GameFragment : Fragment() {
    val viewModel: QuizViewModel by activityViewModels()
    private var collectJob: Job? = null
    private var _binding: TriviaFragmentGameBinding? = null
    /**
     * Only set between onCreateView and onDestroyView; null outside that window.
     */
    val binding get() = _binding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = TriviaFragmentGameBinding.inflate(inflater, container, false)
        return _binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as AppCompatActivity).supportActionBar?.hide()

        // The view model is shared with the activity, so this runs every time the view is
        // recreated, including on return from the back stack.
        viewModel.load()

        // This uses the fragment's scope, not the view's, so onDestroyView must cancel it before
        // the binding is cleared.
        collectJob = lifecycleScope.launch { bindState() }

        // Show banner ad
        val adContainer = view.findViewById<LinearLayout>(R.id.adContainer)
        BannerAdHelper.attachBanner(adContainer, requireContext())

        // Result listener
        parentFragmentManager.setFragmentResultListener(
            "WRONG_ANSWER_DIALOG_RESULT",
            viewLifecycleOwner
        ) { _, result ->
            when (result.getString("action")) {
                "hint" -> viewModel.viewHint()
                "reference" -> viewModel.viewReference()
                else -> viewModel.nextQuestion()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        collectJob?.cancel()
        _binding = null
    }

    /** Runs the screen's three collectors (events, wrong-answer dialog, coins) until cancelled. */
    private suspend fun bindState() = coroutineScope {
        GameCollectorStarter(this@GameFragment, null).suspending<CoroutineScope>()(this)
    }

    /** End of the round after a wrong answer: on to level complete with the score. */
    fun loadQuestion() {
        GameResultNavigator(this, 1).invoke()
    }

    companion object {
        /** End of the round after a correct answer: on to level complete with the score. */
        fun refreshUI(fragment: GameFragment) {
            GameResultNavigator(fragment, 0).invoke()
        }
    }
}
