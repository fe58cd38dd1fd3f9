/*
 * Turns flow values into UI on the game fragment. With kind 0 each value is a GameEvent, and each
 * handler inflates a layout and swaps it in as the only child of the binding's content container.
 * Option rows and buttons call back into the fragment's view model, cast to GameSubmission,
 * GameHintRevealer, GameReferenceRevealer or GameAuxStateManager. Any other kind treats values as
 * WrongAnswerDialogState and may show the dialog tagged WrongAnswerDialog, which the reference and
 * hint handlers dismiss before drawing. Answer results start a follow-up coroutine in the view
 * lifecycle scope.
 */
package app.trivia.flow

import android.content.res.ColorStateList
import android.graphics.Paint
import android.util.Log
import android.view.LayoutInflater
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import app.quiz.AnswerResult
import app.quiz.ErrorResult
import app.quiz.GameCompleteState
import app.quiz.GameEvent
import app.quiz.HintResult
import app.quiz.QuestionState
import app.quiz.ReferenceResult
import app.quiz.WrongAnswerDialogState
import com.obtarel.efikbible.R
import com.obtarel.efikbible.trivia.ui.screens.GameFragment
import com.obtarel.efikbible.trivia.ui.screens.WrongAnswerDialogFragment
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import app.quiz.Loading

/**
 * kind picks the value type this collector expects, so it must match the flow it collects: 0 for
 * GameEvent flows, any other number for WrongAnswerDialogState flows.
 */
class GameEventEmitter(private val fragment: GameFragment, private val kind: Int) : FlowCollector<Any> {
    /**
     * A value of the other type makes the unchecked cast throw ClassCastException, which ends the
     * collection.
     */
    override suspend fun emit(value: Any) {
        when (kind) {
            0 -> binaryemit(value as GameEvent)
            else -> binaryemit2(value as WrongAnswerDialogState)
        }
    }

    /**
     * Loading is ignored, so whatever content is already on screen stays there until the next
     * event.
     */
    private fun binaryemit(event: GameEvent) {
        when (event) {

            // ----------------- Loading -----------------
            is Loading -> { }

            // ----------------- QuestionState -----------------
            is QuestionState -> {
                // A null binding means the fragment has no view at the moment, so the question is
                // dropped without error.
                val binding = fragment.binding ?: return
                val questionNumber = event.questionNumber
                val question = event.question

                // Inflated with attachToRoot false so the container's layout params apply; it is
                // attached only after every child has been filled in.
                val questionView = fragment.layoutInflater.inflate(R.layout.trivia_question, binding.contentContainer, false)

                // Every required child view must be present, as in a generated view binding
                val questionLayout = questionView.findViewById<LinearLayout>(R.id.trivia_options)
                    ?: throw NullPointerException("Missing required view with ID: " + questionView.resources.getResourceName(R.id.trivia_options))
                val difficultyView = questionView.findViewById<TextView>(R.id.difficulty_badge)
                    ?: throw NullPointerException("Missing required view with ID: " + questionView.resources.getResourceName(R.id.difficulty_badge))
                val questionNumberView = questionView.findViewById<TextView>(R.id.question_number)
                    ?: throw NullPointerException("Missing required view with ID: " + questionView.resources.getResourceName(R.id.question_number))
                val questionTextView = questionView.findViewById<TextView>(R.id.question_text)
                    ?: throw NullPointerException("Missing required view with ID: " + questionView.resources.getResourceName(R.id.question_text))
                val showAnswerButton = questionView.findViewById<MaterialButton>(R.id.show_answer_button)
                    ?: throw NullPointerException("Missing required view with ID: " + questionView.resources.getResourceName(R.id.show_answer_button))

                questionNumberView.text = "Question $questionNumber"
                questionTextView.text = question.text

                // ---------------- Difficulty Badge ----------------
                val difficultyColor = when (question.difficulty) {
                    // Difficulty 1, 2 and 3 map to the easy, medium and hard colours; any other
                    // value, such as 0 or 4, uses trivia_other.
                    1 -> ContextCompat.getColor(fragment.requireContext(), R.color.trivia_easy)
                    2 -> ContextCompat.getColor(fragment.requireContext(), R.color.trivia_medium)
                    3 -> ContextCompat.getColor(fragment.requireContext(), R.color.trivia_hard)
                    else -> ContextCompat.getColor(fragment.requireContext(), R.color.trivia_other)
                }
                // The badge shows the raw difficulty number, not a word.
                val label = question.difficulty.toString()
                difficultyView.text = label
                difficultyView.setTextColor(difficultyColor)
                // Keeps the colour's RGB and forces alpha to 0x33, about 20% opacity, so the
                // background is a faint tint of the text colour; for example opaque 0xFF112233
                // becomes 0x33112233.
                difficultyView.backgroundTintList = ColorStateList.valueOf(
                    (difficultyColor and 0x00FFFFFF) or 0x33000000

                )

                // ---------------- Dynamic Option Inflation ----------------
                questionLayout.removeAllViews()
                val inflater = LayoutInflater.from(fragment.requireContext())
                // There are always four rows in the order A to D, and each option's text is shown
                // as is, even when it is empty.
                val options = listOf(
                    question.optionA to "A",
                    question.optionB to "B",
                    question.optionC to "C",
                    question.optionD to "D"
                )

                options.forEach { (optionText, letter) ->
                    val optionView = inflater.inflate(R.layout.trivia_option_row, questionLayout, false)
                    val letterView = optionView.findViewById<android.widget.TextView>(R.id.answer_letter)
                    val textView = optionView.findViewById<android.widget.TextView>(R.id.answer_text)

                    letterView.text = "$letter:"
                    textView.text = optionText

                    // The view model receives the option's text, not its letter.
                    optionView.setOnClickListener {
                        (fragment.viewModel as GameSubmission).submission(optionText)
                    }
                    questionLayout.addView(optionView)
                }

                // The hint request passes an empty string to the view model.
                showAnswerButton.setOnClickListener {
                    (fragment.viewModel as GameHintRevealer).textRevealer("")
                }

                // Clearing first keeps exactly one screen in the container, so the previous
                // question or result card is discarded.
                binding.contentContainer.removeAllViews()
                binding.contentContainer.addView(questionView)
            }

            // ----------------- AnswerResult -----------------
            is AnswerResult -> {
                val binding = fragment.binding ?: return
                // Both branches replace the content with a result card and then launch a follow-up
                // in the view lifecycle scope, which is cancelled if the view is destroyed first.
                if (event.isCorrect) {
                    val nextView = fragment.layoutInflater.inflate(R.layout.trivia_answer_correct, binding.contentContainer, false)
                    binding.contentContainer.removeAllViews()
                    binding.contentContainer.addView(nextView)
                    fragment.viewLifecycleOwner.lifecycleScope.launch {
                        GameDelayedRefresh(fragment)
                    }

                } else {
                    val card = fragment.layoutInflater.inflate(R.layout.trivia_answer_wrong, binding.contentContainer, false)
                    binding.contentContainer.removeAllViews()
                    binding.contentContainer.addView(card)
                    fragment.viewLifecycleOwner.lifecycleScope.launch {
                        // A wrong answer builds GameDelayedReload, whereas a correct one builds
                        // GameDelayedRefresh.
                        GameDelayedReload(fragment)
                    }
                }
            }

            // ----------------- ReferenceResult -----------------
            is ReferenceResult -> {
                // Any open wrong-answer dialog is closed first; dismissAllowingStateLoss does not
                // throw if the fragment manager has already saved its state.
                val existing = fragment.parentFragmentManager.findFragmentByTag("WrongAnswerDialog")
                (existing as? DialogFragment)?.dismissAllowingStateLoss()
                // The binding check comes after the dismissal, so the dialog is closed even when
                // there is no view to draw into.
                val binding = fragment.binding ?: return
                val reference = event.reference
                val cardView = fragment.layoutInflater.inflate(R.layout.trivia_reference_card, binding.contentContainer, false)
                val referenceView = cardView.findViewById<android.widget.TextView>(R.id.reference_text)
                referenceView.text = reference
                // OR keeps the existing paint flags and only adds underlining.
                referenceView.paintFlags = referenceView.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                // Continue calls refViewer on the view model cast to GameAuxStateManager; a view
                // model of another type throws on click.
                cardView.findViewById<Button>(R.id.continue_button).setOnClickListener {
                    (fragment.viewModel as GameAuxStateManager).refViewer()
                }
                binding.contentContainer.removeAllViews()
                binding.contentContainer.addView(cardView)
            }

            // ----------------- HintResult -----------------
            is HintResult -> {
                val existing = fragment.parentFragmentManager.findFragmentByTag("WrongAnswerDialog")
                (existing as? DialogFragment)?.dismissAllowingStateLoss()

                val binding = fragment.binding ?: return
                val showHint = event.answer
                val hintView = fragment.layoutInflater.inflate(R.layout.trivia_hint, binding.contentContainer, false)
                binding.contentContainer.removeAllViews()
                binding.contentContainer.addView(hintView)
                val textView = hintView.findViewById<TextView>(R.id.hint_text)
                val button = hintView.findViewById<Button>(R.id.hint_reference_button)
                textView.text = showHint
                // The reference button passes an empty string to the view model's reference
                // request.
                button.setOnClickListener {
                    (fragment.viewModel as GameReferenceRevealer).textRevealerReference("")
                }
                // Debug log only; it does not affect the flow.
                Log.d("HintFlow", "ShowHint Called in fragment")
            }

            // ----------------- GameCompleteState -----------------
            is GameCompleteState -> {
                val binding = fragment.binding ?: return
                val completeView = fragment.layoutInflater.inflate(R.layout.trivia_game_complete, binding.contentContainer, false)
                // The toast is shown before the swap, and the completion layout is filled with no
                // data from the event.
                Toast.makeText(fragment.requireContext(), "Game complete", Toast.LENGTH_LONG).show()
                binding.contentContainer.removeAllViews()
                binding.contentContainer.addView(completeView)
            }

            // ----------------- ErrorResult -----------------
            is ErrorResult -> {
                val binding = fragment.binding ?: return
                val errorMessage = event.message
                val errorView = fragment.layoutInflater.inflate(R.layout.trivia_error, binding.contentContainer, false)
                // The error message appears only in the toast; the error layout is inflated
                // without it.
                Toast.makeText(fragment.requireContext(), errorMessage, Toast.LENGTH_LONG).show()
                binding.contentContainer.removeAllViews()
                binding.contentContainer.addView(errorView)
            }
        }

    }

    /**
     * A state with showDialog false does nothing here, so it neither hides an open dialog nor
     * shows one; each true value shows a new dialog instance under the WrongAnswerDialog tag.
     */
    private fun binaryemit2(state: WrongAnswerDialogState) {
        if (state.showDialog) {
            WrongAnswerDialogFragment().show(fragment.parentFragmentManager, "WrongAnswerDialog")
        }
    }
}
