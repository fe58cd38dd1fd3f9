/*
 * Collects the dialog fragment's view-model coins flow with a WrongAnswerDialogCollector built
 * from the dialog's two buttons and binding, using kind 2. It suspends until the flow ends or the
 * calling coroutine is cancelled.
 */
package app.trivia.flow

import app.trivia.binding.WrongAnswerDialogBinding
import com.obtarel.efikbible.trivia.ui.screens.WrongAnswerDialogFragment
import com.google.android.material.button.MaterialButton

class WrongAnswerCollector(
    private val fragment: WrongAnswerDialogFragment,
    private val yesButton: MaterialButton,
    private val noButton: MaterialButton,
    private val dialogState: WrongAnswerDialogBinding
) {
    suspend fun collect() {
        fragment.viewModel.value.coins.collect(WrongAnswerDialogCollector(
            yesButton,
            noButton,
            fragment,
            dialogState,
            2
        ) )
    }
}
