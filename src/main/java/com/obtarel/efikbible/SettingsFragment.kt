/*
 * Builds the settings screen and shows the stored settings in it. onCreateView inflates the
 * layout, checks that each required child view exists, and keeps the text-size and language views
 * and the radio buttons in a SettingsFragmentBinding. onViewCreated attaches a banner, loads
 * settings into AppState, and sets the seek bar, its label, the checked radio button and the
 * underlined language label from those values. It then gives each of these controls a listener
 * that receives this fragment, the settings SharedPreferences and an integer code. The binding
 * exists only between onCreateView and onDestroyView.
 */
package com.obtarel.efikbible

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import databinding.SettingsFragmentBinding
import app.bible.ui.AppState
import app.bible.ui.BannerAdHelper
import app.bible.reader.SettingsClickListener
import app.bible.reader.SettingsTextSizeListener
import text.TextHelper

open class SettingsFragment : Fragment()
{
     /**
      * Set in onCreateView and cleared in onDestroyView; the non-null assertions in onViewCreated
      * rely on onCreateView having run first for the same view.
      */
     var binding : SettingsFragmentBinding? = null
    override fun onCreateView(inflater: LayoutInflater, container : ViewGroup?, savedInstanceState: Bundle?): View
    {
        val view = inflater.inflate(R.layout.settings_fragment, container, false)
        // Looks up a required child view; a missing one fails with its resource name
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id) ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        // The banner container and the two plain text views are only checked for presence and are
        // not passed to the binding; onViewCreated looks the banner up again by its ID.
        requireChild<LinearLayout>(R.id.bannerContainer)
        val radioButton1 = requireChild<RadioButton>(R.id.radioButton1)
        val radioButton10 = requireChild<RadioButton>(R.id.radioButton10)
        val radioButton11 = requireChild<RadioButton>(R.id.radioButton11)
        val radioButton12 = requireChild<RadioButton>(R.id.radioButton12)
        val radioButton13 = requireChild<RadioButton>(R.id.radioButton13)
        val radioButton14 = requireChild<RadioButton>(R.id.radioButton14)
        val radioButton15 = requireChild<RadioButton>(R.id.radioButton15)
        val radioButton16 = requireChild<RadioButton>(R.id.radioButton16)
        val radioButton17 = requireChild<RadioButton>(R.id.radioButton17)
        val radioButton18 = requireChild<RadioButton>(R.id.radioButton18)
        val radioButton2 = requireChild<RadioButton>(R.id.radioButton2)
        val radioButton3 = requireChild<RadioButton>(R.id.radioButton3)
        val radioButton4 = requireChild<RadioButton>(R.id.radioButton4)
        val radioButton5 = requireChild<RadioButton>(R.id.radioButton5)
        val radioButton6 = requireChild<RadioButton>(R.id.radioButton6)
        val radioButton7 = requireChild<RadioButton>(R.id.radioButton7)
        val radioButton8 = requireChild<RadioButton>(R.id.radioButton8)
        val radioButton9 = requireChild<RadioButton>(R.id.radioButton9)
        requireChild<TextView>(R.id.textView)
        requireChild<TextView>(R.id.textView2)
        val languageModeText = requireChild<TextView>(R.id.languageModeText)
        val textSizeSeekBar = requireChild<SeekBar>(R.id.textSizeSeekBar)
        val textSizeValue = requireChild<TextView>(R.id.textSizeValue)
        // The cast assumes the root of settings_fragment is a ConstraintLayout; any other root
        // type fails here with a ClassCastException.
        val layout = view as ConstraintLayout
        // Arguments follow the constructor's order, which places radioButton10 to radioButton18
        // right after radioButton1 and before radioButton2; reordering them would bind buttons to
        // the wrong fields.
        val binding = SettingsFragmentBinding(layout,
            radioButton1, radioButton10, radioButton11, radioButton12,
            radioButton13, radioButton14, radioButton15, radioButton16,
            radioButton17, radioButton18, radioButton2, radioButton3,
            radioButton4, radioButton5, radioButton6, radioButton7,
            radioButton8, radioButton9, languageModeText, textSizeSeekBar, textSizeValue)
        this.binding = binding
        return layout
    }

    override fun onDestroyView()
    {
        super.onDestroyView()
        // Dropping the binding releases its view references when the view is destroyed, because
        // the fragment instance can outlive its view.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        val bannerContainer = view.findViewById<LinearLayout>(R.id.bannerContainer)!!
        BannerAdHelper.attachBanner(bannerContainer, requireContext())
        // Loading must come before the reads of textSize, selectedOption and languageMode below,
        // or the screen would show whatever AppState held before.
        AppState.loadSettings(requireContext())
        val settings = requireActivity().getSharedPreferences(AppState.SETTINGS_PREFS, Context.MODE_PRIVATE)
        // The seek bar position is the text size minus 2, while the label shows the size itself; a
        // size of 14 puts the thumb at 12 and the label at 14.
        binding!!.textSizeSeekBar.progress = AppState.textSize - 2
        binding!!.textSizeValue.text = AppState.textSize.toString()
        // Only values 1 to 18 check a button, each matching the button with the same number; any
        // other value leaves every button as the layout defines it.
        when (AppState.selectedOption)
        {
            1 -> binding!!.radioButton1.setChecked(true)
            2 -> binding!!.radioButton2.setChecked(true)
            3 -> binding!!.radioButton3.setChecked(true)
            4 -> binding!!.radioButton4.setChecked(true)
            5 -> binding!!.radioButton5.setChecked(true)
            6 -> binding!!.radioButton6.setChecked(true)
            7 -> binding!!.radioButton7.setChecked(true)
            8 -> binding!!.radioButton8.setChecked(true)
            9 -> binding!!.radioButton9.setChecked(true)

            10 -> binding!!.radioButton10.setChecked(true)
            11 -> binding!!.radioButton11.setChecked(true)
            12 -> binding!!.radioButton12.setChecked(true)
            13 -> binding!!.radioButton13.setChecked(true)
            14 -> binding!!.radioButton14.setChecked(true)
            15 -> binding!!.radioButton15.setChecked(true)
            16 -> binding!!.radioButton16.setChecked(true)
            17 -> binding!!.radioButton17.setChecked(true)
            18 -> binding!!.radioButton18.setChecked(true)
        }
        // Every branch wraps its text in u tags and passes it through TextHelper.fromHtml, so the
        // label is underlined. Mode 2 uses fixed English text; any value other than 1 or 2,
        // including 0, falls through to the Efik-and-English string.
        when (AppState.languageMode)
        {
            1 -> {
                val text = getString(R.string.efik_only_character)
                binding!!.languageModeText.text = TextHelper.fromHtml("<u>$text</u>")
            }
            2 -> binding!!.languageModeText.text = TextHelper.fromHtml("<u>Show: English Only</u>")
            else -> {
                val text = getString(R.string.efik_and_english_character)
                binding!!.languageModeText.text = TextHelper.fromHtml("<u>$text</u>")
            }
        }
        // Code 0 is used for the language label, and codes 1 to 18 match the radio button numbers
        // and the selectedOption values checked above.
        binding!!.languageModeText.setOnClickListener(SettingsClickListener(this, settings, 0))
        binding!!.radioButton1.setOnClickListener(SettingsClickListener(this, settings, 1))
        binding!!.radioButton2.setOnClickListener(SettingsClickListener(this, settings, 2))
        binding!!.radioButton3.setOnClickListener(SettingsClickListener(this, settings, 3))
        binding!!.radioButton4.setOnClickListener(SettingsClickListener(this, settings, 4))
        binding!!.radioButton5.setOnClickListener(SettingsClickListener(this, settings, 5))
        binding!!.radioButton6.setOnClickListener(SettingsClickListener(this, settings, 6))
        binding!!.radioButton7.setOnClickListener(SettingsClickListener(this, settings, 7))
        binding!!.radioButton8.setOnClickListener(SettingsClickListener(this, settings, 8))
        binding!!.radioButton9.setOnClickListener(SettingsClickListener(this, settings, 9))

        binding!!.radioButton10.setOnClickListener(SettingsClickListener(this, settings, 10))
        binding!!.radioButton11.setOnClickListener(SettingsClickListener(this, settings, 11))
        binding!!.radioButton12.setOnClickListener(SettingsClickListener(this, settings, 12))
        binding!!.radioButton13.setOnClickListener(SettingsClickListener(this, settings, 13))
        binding!!.radioButton14.setOnClickListener(SettingsClickListener(this, settings, 14))
        binding!!.radioButton15.setOnClickListener(SettingsClickListener(this, settings, 15))
        binding!!.radioButton16.setOnClickListener(SettingsClickListener(this, settings, 16))
        binding!!.radioButton17.setOnClickListener(SettingsClickListener(this, settings, 17))
        binding!!.radioButton18.setOnClickListener(SettingsClickListener(this, settings, 18))
        // The text-size listener gets the same fragment and preferences, but no code.
        binding!!.textSizeSeekBar.setOnSeekBarChangeListener(SettingsTextSizeListener(this, settings))
    }

}
