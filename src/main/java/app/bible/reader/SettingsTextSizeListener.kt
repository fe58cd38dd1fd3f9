/*
 * Keeps the reader text size in step with a settings seek bar. Each progress change adds 2, shows
 * the result in the settings binding, stores it in AppState and persists it to preferences. Touch
 * start and stop only show a toast.
 */
package app.bible.reader

import android.content.SharedPreferences
import android.widget.SeekBar
import android.widget.SeekBar.OnSeekBarChangeListener
import android.widget.Toast
import app.bible.databinding.FragmentSettingsBinding
import app.bible.ui.AppState
import com.obtarel.efikbible.SettingsFragment

class SettingsTextSizeListener   internal constructor(
       private val fragment: SettingsFragment,
       private val prefs: SharedPreferences
   ) : OnSeekBarChangeListener {
       override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
           // The offset of 2 sets the minimum: progress 0 gives size 2, and progress 10 gives 12.
           val textSize = 2 + progress
           val b: FragmentSettingsBinding = fragment.binding!!
           // AppState is set before the asynchronous apply(), so it holds the new size at once.
           // This also runs for programmatic changes, since fromUser is not checked.
           b.textSizeValue.text = textSize.toString()
           // store immediately in memory
           AppState.textSize = textSize
           // persist to prefs
           prefs.edit().putInt("textSize", textSize).apply()
       }

       override fun onStartTrackingTouch(seekBar: SeekBar?) {
           Toast.makeText(
               fragment.requireContext(),
               "changing text",
               Toast.LENGTH_SHORT
           ).show()
       }

       override fun onStopTrackingTouch(seekBar: SeekBar?) {
           Toast.makeText(
               fragment.requireContext(),
               "changing text",
               Toast.LENGTH_SHORT
           ).show()
       }
   }
