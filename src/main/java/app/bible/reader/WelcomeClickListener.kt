/*
 * Handles copy and share for the verse text on the welcome screen. Action 0 puts the text on the
 * clipboard under the label "Bible Verse" and confirms with a toast. Any other action sends it as
 * plain text through a system chooser titled "Share via", with "Bible Verse" as the subject.
 */
package app.bible.reader

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.obtarel.efikbible.R
import com.obtarel.efikbible.WelcomeFragment

class WelcomeClickListener   internal constructor(
        private val fragment: WelcomeFragment,
        private val text: String,
        private val action: Int
    ) : View.OnClickListener {
        override fun onClick(view: View?) {
            when (action) {
                0 -> {
                    // The fragment must be attached here, since a null context fails the
                    // ClipboardManager cast.
                    val clipboard = fragment.getContext()?.let {
                        ContextCompat.getSystemService(it, ClipboardManager::class.java)
                    } as ClipboardManager
                    clipboard.setPrimaryClip(ClipData.newPlainText("Bible Verse", text))
                    Toast.makeText(
                        fragment.requireContext(),
                        fragment.getString(R.string.copied_to_clipboard),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                else -> {
                    val intent =
                        Intent(Intent.ACTION_SEND).apply {
                            type = "text/plain"
                            putExtra(Intent.EXTRA_TEXT, text)
                            putExtra(Intent.EXTRA_SUBJECT, "Bible Verse")
                        }
                    // Wrapping the intent in createChooser shows the picker on every tap instead
                    // of reusing a default app.
                    fragment.startActivity(
                        Intent.createChooser(
                            intent,
                            "Share via"
                        )
                    )
                }
            }
        }
    }
