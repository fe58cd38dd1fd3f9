/*
 * The when has only an else branch, so every instance, whatever its kind, resets the fragment on
 * click.
 */
package app.bible.reader

import android.view.View
import com.obtarel.efikbible.VersesFragment

/**
 * Buttons of the reader's selection bar that act on the fragment itself; kind 3 (the close button)
 * clears the selection and hides the bar.
 */
class VersesFragmentClickListener(
    private val fragment: VersesFragment,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            else -> fragment.resetState()
        }
    }
}
