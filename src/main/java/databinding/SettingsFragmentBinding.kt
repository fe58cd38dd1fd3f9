package databinding

import android.widget.RadioButton
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/** Views of settings_fragment (reader settings). */
class SettingsFragmentBinding(
    val root: ConstraintLayout,
    val radioButton1: RadioButton,
    val radioButton10: RadioButton,
    val radioButton11: RadioButton,
    val radioButton12: RadioButton,
    val radioButton13: RadioButton,
    val radioButton14: RadioButton,
    val radioButton15: RadioButton,
    val radioButton16: RadioButton,
    val radioButton17: RadioButton,
    val radioButton18: RadioButton,
    val radioButton2: RadioButton,
    val radioButton3: RadioButton,
    val radioButton4: RadioButton,
    val radioButton5: RadioButton,
    val radioButton6: RadioButton,
    val radioButton7: RadioButton,
    val radioButton8: RadioButton,
    val radioButton9: RadioButton,
    val languageModeText: TextView,
    val textSizeSeekBar: SeekBar,
    val textSizeValue: TextView,
) {
    /** The show-option label (the same view as languageModeText). */
    val showOptionText: TextView
        get() = languageModeText
}
