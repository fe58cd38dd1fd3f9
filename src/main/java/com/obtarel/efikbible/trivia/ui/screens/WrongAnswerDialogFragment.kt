/*
 * Dialog fragment whose view comes from its binding and is wired up by
 * WrongAnswerLifecycleLauncher. Cancelling posts an empty fragment result under
 * WRONG_ANSWER_DIALOG_RESULT to the parent fragment manager. Every way out resets the shared
 * QuizViewModel's dialog state to a new WrongAnswerDialogState.
 */
package com.obtarel.efikbible.trivia.ui.screens

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.quiz.QuizViewModel
import app.quiz.WrongAnswerDialogState
import app.trivia.binding.WrongAnswerDialogBinding
import app.trivia.flow.WrongAnswerLifecycleLauncher
import kotlinx.coroutines.launch

/**
 * Shown after a wrong answer: a hint (20 coins) or the reference (10 coins), or the shop when the
 * coins are short. Cancelling it moves the game on.
 */
class WrongAnswerDialogFragment : DialogFragment() {
    /**
     * Scoped to the activity, so the reset in onDismiss is seen by other fragments that share this
     * view model.
     */
    val viewModel = activityViewModels<QuizViewModel>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = WrongAnswerDialogBinding.inflate(layoutInflater)
        // Runs in the fragment's lifecycleScope and is cancelled when the fragment is destroyed.
        lifecycleScope.launch {
            WrongAnswerLifecycleLauncher(this@WrongAnswerDialogFragment, binding.hintButton, binding.referenceButton, binding).launch()
        }
        return AlertDialog.Builder(requireContext()).setView(binding.root).create()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Only a cancel, such as a back press or a tap outside, sends this result. A dismiss from
        // code does not.
        parentFragmentManager.setFragmentResult("WRONG_ANSWER_DIALOG_RESULT", Bundle())
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // onDismiss also follows a cancel, so the state is reset on every close.
        viewModel.value.ui.value = WrongAnswerDialogState()
    }
}
