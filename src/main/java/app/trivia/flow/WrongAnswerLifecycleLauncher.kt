/*
 * Runs the wrong-answer collection only while the dialog fragment is at least started. whenStarted
 * suspends until the STARTED state, pauses the block while the lifecycle is below it, and cancels
 * the block when the lifecycle is destroyed.
 */
package app.trivia.flow

import androidx.lifecycle.whenStarted
import app.trivia.binding.WrongAnswerDialogBinding
import com.obtarel.efikbible.trivia.ui.screens.WrongAnswerDialogFragment
import com.google.android.material.button.MaterialButton

class WrongAnswerLifecycleLauncher(
    private val fragment: WrongAnswerDialogFragment,
    private val yesButton: MaterialButton,
    private val noButton: MaterialButton,
    private val dialogState: WrongAnswerDialogBinding
) {
    suspend fun launch() {
        // The launch call returns only after the collection inside the block finishes or is
        // cancelled.
        fragment.whenStarted {
            WrongAnswerCollector(
                fragment = fragment,
                yesButton = yesButton,
                noButton = noButton,
                dialogState = dialogState
            ).collect()
        }
    }
}
