/*
 * Dispatches the reader's toolbar actions. Actions 0 and 1 prepare AppState from the host activity
 * and navigate to the font screen. Action 2 does the same but navigates to settings. Any other
 * value reads the joined AppState.verseWords aloud through the fragment's text-to-speech engine.
 */
package app.bible.reader

import android.speech.tts.TextToSpeech
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment.Companion.findNavController
import app.bible.ui.AppState
import com.obtarel.efikbible.R
import com.obtarel.efikbible.VersesFragment

class VerseSpeechClickListener   internal constructor(
        private val fragment: VersesFragment,
        private val action: Int
    ) : View.OnClickListener {
        override fun onClick(view: View?) {
            when (action) {
                0 -> {
                    val activity: FragmentActivity = fragment.requireActivity()
                    AppState.prepare(activity)
                    findNavController(fragment).navigate(R.id.action_VersesFragment_to_FontFragment)
                }
                1 -> {
                    val activity: FragmentActivity = fragment.requireActivity()
                    AppState.prepare(activity)
                    findNavController(fragment).navigate(R.id.action_VersesFragment_to_FontFragment)
                }
                2 -> {
                    val activity: FragmentActivity = fragment.requireActivity()
                    AppState.prepare(activity)
                    findNavController(fragment).navigate(R.id.action_VersesFragment_to_SettingsFragment)
                }
                else -> {
                    // Words are joined with single spaces, and an empty result skips speaking.
                    val text: String = AppState.verseWords.joinToString(" ")
                    // QUEUE_FLUSH drops anything still being spoken, so a second tap restarts with
                    // the current text.
                    if (text.isNotEmpty()) fragment.tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, null)
                }
            }
        }
    }
