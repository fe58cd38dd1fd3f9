/*
 * Listens for the dialog being shown, because an AlertDialog's buttons exist only after it is
 * shown.
 */
package app.bible.reader

import android.app.AlertDialog
import android.content.DialogInterface
import androidx.core.content.ContextCompat
import com.obtarel.efikbible.R

/** Colours the three buttons of the show-option dialog once it is shown. */
class DialogShowListener(private val dialog: AlertDialog) : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface?) {
        val color = ContextCompat.getColor(dialog.context, R.color.colorAccent)
        for (which in intArrayOf(DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL)) {
            // getButton returns null for a button the dialog lacks, and the safe call skips it, so
            // dialogs with fewer buttons work too.
            dialog.getButton(which)?.setTextColor(color)
        }
    }
}
