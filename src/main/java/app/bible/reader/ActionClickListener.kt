/*
 * Handles three kinds of click in one listener, chosen by action, casting its loosely typed
 * arguments to what that branch needs. Action 0 stores the current time and dismisses a dialog.
 * Action 1 stores a flag, dismisses, and may request notification permission. Any other value
 * reads the search box, then either shows a warning or navigates to the search screen. If an
 * argument has the wrong type, the cast throws ClassCastException before any state changes.
 */
package app.bible.reader

import android.Manifest
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.navigation.findNavController
import com.obtarel.efikbible.MainActivity
import com.obtarel.efikbible.R
import com.obtarel.efikbible.ToSearchFragment
import com.obtarel.efikbible.databinding.ToSearchFragmentBinding
import app.bible.ui.AppState

internal class ActionClickListener(
    // What each argument holds depends on the action.
    val prefs: Any,
    val dialog: Any,
    val ac: KeyEvent.Callback,
    val action: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val preferences = prefs as SharedPreferences
                val alertDialog = dialog as AlertDialog
                val activity = ac as MainActivity
                preferences.edit {
                    // The value is epoch milliseconds from System.currentTimeMillis, stored under
                    // the key the activity supplies.
                    putLong(activity.lastDialogShownKey, System.currentTimeMillis())
                }
                alertDialog.dismiss()
            }

            1 -> {
                val preferences = prefs as SharedPreferences
                val alertDialog = dialog as AlertDialog
                val activity = ac as MainActivity
                // Remember the choice, then ask for the notification permission
                preferences.edit {
                    putBoolean(activity.permissionGrantedKey, true)
                }
                alertDialog.dismiss()
                // The flag above is written on every API level, but POST_NOTIFICATIONS is a
                // runtime permission only from API 33, so older devices skip the request.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (ContextCompat.checkSelfPermission(
                            activity, Manifest.permission.POST_NOTIFICATIONS
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        // The outcome arrives asynchronously in the activity's
                        // onRequestPermissionsResult, tagged with permissionRequestCode.
                        ActivityCompat.requestPermissions(
                            activity,
                            arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                            activity.permissionRequestCode
                        )
                    }
                }
            }

            else -> {
                val binding = prefs as ToSearchFragmentBinding
                val sf = dialog as ToSearchFragment
                val v1 = ac as View
                // Trimming with it <= ' ' strips every leading and trailing character up to the
                // space, control characters included, so "  Genesis 1\t" becomes "Genesis 1".
                val userQuery = (binding.searchInput as EditText).text.toString().trim { it <= ' ' }
                // This is written before the emptiness check, so a blank search still replaces the
                // previous query.
                AppState.query = userQuery
                if (userQuery.isEmpty()) Toast.makeText(
                    sf.context,
                    "You must write a text to get results",
                    Toast.LENGTH_LONG
                ).show()
                else v1.findNavController().navigate(
                    R.id.searchFragment,
                    Bundle().apply { putString("query", userQuery) }
                )
            }
        }
    }
}
