/*
 * Applies one of three display options fixed at construction; the dialog and button index passed
 * to onClick are ignored. Each branch updates AppState.showOption, calls ApplyFontToDev, writes
 * the same value under "showOption" and sets the settings label.
 */
package app.bible.reader

import android.content.DialogInterface
import android.content.SharedPreferences
import androidx.core.content.edit
import com.obtarel.efikbible.R
import com.obtarel.efikbible.SettingsFragment
import app.bible.ui.AppState

internal class ShowOptionListener(
    val sf: SettingsFragment,
    val prefs: SharedPreferences,
    val option: Int,
) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface?, i: Int) {
        // Apply the chosen show option
        when (option) {
            // Option 0 is stored as 3, option 1 as 1 and any other option as 2, so only option 0's
            // code differs from its stored value.
            0 -> {
                AppState.showOption = 3
                AppState.ApplyFontToDev(sf.requireActivity())
                // binding!! throws NullPointerException if the fragment's view binding has been
                // cleared by the time the button is pressed.
                sf.binding!!.showOptionText.text = sf.getString(R.string.none)
                prefs.edit {
                    putInt("showOption", 3)
                }
            }

            1 -> {
                AppState.showOption = 1
                AppState.ApplyFontToDev(sf.requireActivity())
                prefs.edit {
                    putInt("showOption", 1)
                }
                sf.binding!!.showOptionText.text = sf.getString(R.string.macedoniano_only)
            }

            else -> {
                AppState.showOption = 2
                AppState.ApplyFontToDev(sf.requireActivity())
                prefs.edit {
                    putInt("showOption", 2)
                }
                // Unlike the other two branches, this label is a literal string rather than a
                // string resource.
                sf.binding!!.showOptionText.text = "Show: English only"
            }
        }
    }
}
