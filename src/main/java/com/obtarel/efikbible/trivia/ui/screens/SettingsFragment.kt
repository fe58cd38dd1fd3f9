/*
 * Settings screen that binds the background-music switch to GameController and fills static
 * profile and about rows. The switch is first set from the stored value; after that, each change
 * is saved back and announced in a snackbar. SettingsSwitchLauncher receives the view and the
 * switch in its own view-scoped coroutine to fill the player stats. Row labels come from a fixed
 * table, and the icons are looked up by name at runtime.
 */
package com.obtarel.efikbible.trivia.ui.screens

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.obtarel.efikbible.trivia.R
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import app.quiz.GameController
import app.trivia.flow.SettingsSwitchLauncher

@AndroidEntryPoint
class SettingsFragment : Fragment(R.layout.fragment_settings) {

    /**
     * Holds the Lazy returned by activityViewModels, not the view model itself, so each use goes
     * through value. The instance is shared with the host activity.
     */
    val settingsViewModel = activityViewModels<GameController>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val toolbar = view.findViewById<MaterialToolbar>(R.id.toolbar)
        val musicSwitch = view.findViewById<SwitchCompat>(R.id.music_switch)

        // Setup toolbar
        toolbar.setNavigationOnClickListener {
            findNavController().popBackStack()
        }

        // Load music setting
        viewLifecycleOwner.lifecycleScope.launch {
            // Errors and loading are ignored, and only a successful read sets the switch. If that
            // read lands after the listener below is set and differs from the current state, it
            // also triggers a save and a snackbar.
            settingsViewModel.value.musicEnabled()
                .watchStatus({ it }, { it.data }, { it.errorCode }, { it.errorMessage() },
                    error = { _, _ -> },
                    loading = { },
                    onSuccess = { success ->
                        musicSwitch.isChecked = success
                    }
                )
        }


        // This listener saves the setting and shows a message. It runs for any change to
        // isChecked, including one made in code.
        musicSwitch.setOnCheckedChangeListener { _, enabled ->
            settingsViewModel.value.setMusicEnabled(enabled)
            // Show snackbar

            Snackbar.make(
                requireView(),
                "Background music ${if (enabled) "enabled" else "disabled"}",
                Snackbar.LENGTH_SHORT
            ).show()
        }

        // Player stats into the rows
        viewLifecycleOwner.lifecycleScope.launch {
            SettingsSwitchLauncher(view, musicSwitch, this@SettingsFragment).launch()
        }

        // Item labels and icons
        val profileItems = listOf(
            Triple(R.id.stat_questions_answered, "Questions Answered", "ic_quiz"),
            Triple(R.id.stat_correct_answers, "Correct Answers", "ic_check_circle"),
            Triple(R.id.stat_total_score, "Total Score", "ic_star"),
            Triple(R.id.stat_level, "Player Level", "ic_person"),
            Triple(R.id.stat_coins, "Current Coins", "ic_monetization_on"),
            Triple(R.id.about_version, "Version", "ic_info"),
            Triple(R.id.about_description, "Bible Trivia", "ic_book"),
            Triple(R.id.about_made_with, "Made with Love", "ic_favorite_border")
        )

        // Every id in the table must exist in the layout and contain stat_text and stat_icon,
        // because the results are used without null checks.
        profileItems.forEach { (id, label, icon) ->
            val item = view.findViewById<View>(id)
            val text = item.findViewById<TextView>(R.id.stat_text)
            val image = item.findViewById<ImageView>(R.id.stat_icon)
            text.text = label
            val context = requireContext()
            // getIdentifier finds the drawable by its name string at runtime, and returns 0 when
            // no drawable has that name.
            image.setImageResource(
                context.resources.getIdentifier(
                    icon, "drawable", context.packageName
                )
            )
        }

        // About items
        view.findViewById<View>(R.id.about_version)?.apply {
            // The three about rows also get a label and an icon in the loop above. These blocks
            // fill their separate value text, and each block is skipped without error if its view
            // is absent.
            findViewById<TextView>(R.id.settings_item_value)?.text = "1.0.0"
        }

        view.findViewById<View>(R.id.about_description)?.apply {
            findViewById<TextView>(R.id.settings_item_value)?.text =
                "Test your knowledge of the Holy Bible"
        }

        view.findViewById<View>(R.id.about_made_with)?.apply {
            findViewById<TextView>(R.id.settings_item_value)?.text =
                "For the glory of God"
        }
    }
}
