package app.trivia.flow

import android.view.View
import androidx.appcompat.widget.SwitchCompat
import com.obtarel.efikbible.trivia.ui.screens.SettingsFragment
import kotlinx.coroutines.flow.collectLatest

// Collects the settings ViewModel's flow and hands each value to SettingsStatsBinder.
class SettingsSwitchCollector(
    val view: View,
    val switchCompat: SwitchCompat,
    val fragment: SettingsFragment
) {
    suspend fun collect() {
        // collectLatest cancels a binder call still suspended when a newer value arrives, so only
        // the newest value finishes.
        fragment.settingsViewModel.value.flow.collectLatest(
            SettingsStatsBinder(view, switchCompat, fragment)::emit
        )
    }
}
