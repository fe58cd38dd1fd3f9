/*
 * Handles the share and copy buttons for selected verses. Each click builds one string from the
 * book name, the verse number passed in, the first and last entries of AppState.verseNumbers and
 * the stored text. Action 0 sends that string through an ACTION_SEND intent. Any other action
 * copies it to the clipboard and shows a toast. Both paths end with resetState on the fragment.
 */
package app.bible.reader

import android.content.ClipData
import android.content.ClipboardManager
import android.content.pm.ResolveInfo
import android.content.Intent
import android.content.Intent.ACTION_SEND
import android.content.Intent.EXTRA_SUBJECT
import android.content.Intent.EXTRA_TEXT
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.bible.ui.AppState
import com.obtarel.efikbible.R
import com.obtarel.efikbible.VersesFragment

class VerseShareClickListener   internal constructor(
        private val fragment: VersesFragment,
        private val verseNumber: Int,
        private val text: StringBuilder,
        private val action: Int
    ) : View.OnClickListener {
        override fun onClick(view: View?) {
            val bookName: String = fragment.realName
            // The StringBuilder is read at click time, so edits made after construction are
            // included.
            val verseText: String = text.toString()
            val verseNumbers = AppState.verseNumbers
            // AppState.verseNumbers must be non-empty; entries 3, 4, 7 give "3-7".
            val chapterName = "${verseNumbers.first()}-${verseNumbers.last()}"
            // With book Book, verse number 5 and range 3-7, the message is "Book : 5 :3-7", then a
            // newline, a space and the text.
            val methodCall = "$bookName : $verseNumber :$chapterName" + "\n " + verseText
            when (action) {
                0 -> {
                    val sendIntent =
                        Intent(ACTION_SEND).apply {
                            type = "text/plain"
                            putExtra(EXTRA_SUBJECT, fragment.getString(R.string.app_name))
                            putExtra(EXTRA_TEXT, methodCall)
                        }
                    // The intent starts only when some activity resolves it, so a device with no
                    // sharing app does not throw ActivityNotFoundException. State is reset either
                    // way.
                    val resolved: ResolveInfo? =
                        fragment.getActivity()?.packageManager?.resolveActivity(
                            sendIntent,
                            0
                        )
                    if (resolved != null) {
                        fragment.startActivity(sendIntent)
                    }
                    fragment.resetState()
                }
                else -> {
                    val clipboard = fragment.getContext()?.let {
                        ContextCompat.getSystemService(it, ClipboardManager::class.java)
                    } as ClipboardManager
                    clipboard.setPrimaryClip(
                        ClipData.newPlainText(
                            "label",
                            methodCall
                        )
                    )
                    Toast.makeText(
                        fragment.getContext(),
                        R.string.copied_to_clipboard,
                        Toast.LENGTH_SHORT
                    ).show()
                    fragment.resetState()
                }
            }
        }
    }
