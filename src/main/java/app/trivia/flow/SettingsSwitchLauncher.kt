/*
 * Starts the settings binding once the fragment is STARTED by running a SettingsSwitchCollector
 * inside that block.
 */
package app.trivia.flow

import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.whenStarted
import com.obtarel.efikbible.trivia.ui.screens.SettingsFragment

// Runs the settings collection inside the fragment's lifecycle-bound suspending block.
class SettingsSwitchLauncher(
    val view: View,
    val switchCompat: SwitchCompat,
    val fragment: SettingsFragment
) {
    suspend fun launch() {
        // The block suspends while the fragment is below STARTED and is cancelled when it is
        // destroyed.
        fragment.whenStarted {
            SettingsSwitchCollector(view, switchCompat, fragment).collect()
        }
    }
}
