/*
 * Responds to settings clicks chosen by action. Action 0 builds and shows a language-option dialog
 * whose three buttons delegate to ShowOptionListener; actions 1 to 17 and any other value select a
 * font. Each font branch sets AppState.typefaceNo, calls AppState.ApplyFontToDev on the activity,
 * persists the same number under "typefaceno" and assigns AppState.typeface. Branches 1 to 13 load
 * an asset font, 14 to 17 use a built-in face and the fallback uses SERIF, so the stored number
 * and the chosen face correspond in every branch.
 */
package app.bible.reader

import android.app.AlertDialog
import android.content.SharedPreferences
import android.graphics.Typeface
import android.view.View
import androidx.core.content.edit
import com.obtarel.efikbible.R
import com.obtarel.efikbible.SettingsFragment
import app.bible.ui.AppState

internal class SettingsClickListener(
    val sf: SettingsFragment,
    val prefs: SharedPreferences,
    val action: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // requireContext throws IllegalStateException if the fragment is not attached when
                // the click arrives.
                val builder = AlertDialog.Builder(sf.requireContext())

                // Set the icon and title for the alert dialog
                builder.setIcon(R.drawable.indian_flag)
                // The title, message and two of the button labels are literal English strings;
                // only the negative button label comes from resources.
                builder.setTitle("Choose your option")

                // Set a descriptive message for the alert dialog
                builder.setMessage("Please choose the option/ language you want to use for this bible app.\n You can choose local language only, English only or Both at once.\n Thank you")

                // Set the buttons and their click listeners
                builder.setPositiveButton("Both", ShowOptionListener(sf, prefs, 0))
                // The buttons pass option codes 0 (positive), 1 (this negative) and 2 (neutral),
                // which ShowOptionListener turns into stored showOption values 3, 1 and 2.
                builder.setNegativeButton(sf.getString(R.string.macedoniano_none), ShowOptionListener(sf, prefs, 1))
                builder.setNeutralButton("English Only", ShowOptionListener(sf, prefs, 2))

                // Create the alert dialog object from the builder object
                val dialog = builder.create()

                // The listener gets this dialog instance and runs after show(), once the dialog's
                // buttons have been created.
                dialog.setOnShowListener(DialogShowListener( dialog))
                // Allow it to be cancelable
                dialog.setCancelable(true)

                // Display the alert dialog
                dialog.show()
            }

            1 -> {
                // In every font branch ApplyFontToDev runs before AppState.typeface is reassigned,
                // so anything it reads from AppState.typeface is still the previous face, while
                // typefaceNo is already the new number.
                AppState.typefaceNo = 1
                AppState.ApplyFontToDev(sf.requireActivity())
                val fontPath = "fonts/ACaslonPro-Semibold.otf"
                // createFromAsset throws a RuntimeException if the path is not among the APK
                // assets. In this branch that happens after typefaceNo is set but before the
                // preference is saved.
                AppState.typeface = Typeface.createFromAsset(sf.requireContext().assets,fontPath)
                prefs.edit {
                    // Every branch uses the same key, so each choice overwrites the last one.
                    putInt("typefaceno", 1)
                }
            }

            2 -> {
                AppState.typefaceNo = 2
                AppState.ApplyFontToDev(sf.requireActivity())
                val fontPath = "fonts/CarterOne-Regular.ttf"
                prefs.edit {
                    putInt("typefaceno", 2)
                }
                // Branches 2 to 13 save before loading, so if the load throws, the new number is
                // already persisted while AppState.typeface still holds the old face.
                AppState.typeface = Typeface.createFromAsset(sf.requireContext().assets,fontPath)
            }

            3 -> {
                AppState.typefaceNo = 3
                AppState.ApplyFontToDev(sf.requireActivity())
                val fontPath = "fonts/EBGaramond-Bold.ttf"
                prefs.edit {
                    putInt("typefaceno", 3)
                }
                AppState.typeface = Typeface.createFromAsset(sf.requireContext().assets,fontPath)
            }

            4 -> {
                AppState.typefaceNo = 4
                AppState.ApplyFontToDev(sf.requireActivity())
                val fontPath = "fonts/GenBkBasI.ttf"
                prefs.edit {
                    putInt("typefaceno", 4)
                }
                AppState.typeface = Typeface.createFromAsset(sf.requireContext().assets,fontPath)
            }

            5 -> {
                AppState.typefaceNo = 5
                AppState.ApplyFontToDev(sf.requireActivity())
                val fontPath = "fonts/GentiumBasic-Bold.ttf"
                prefs.edit {
                    putInt("typefaceno", 5)
                }
                AppState.typeface = Typeface.createFromAsset(sf.requireContext().assets,fontPath)
            }

            6 -> {
                AppState.typefaceNo = 6
                AppState.ApplyFontToDev(sf.requireActivity())
                val fontPath = "fonts/NunitoSans-ExtraBold.ttf"
                prefs.edit {
                    putInt("typefaceno", 6)
                }
                AppState.typeface = Typeface.createFromAsset(sf.requireContext().assets,fontPath)
            }

            7 -> {
                AppState.typefaceNo = 7
                AppState.ApplyFontToDev(sf.requireActivity())
                val fontPath = "fonts/NunitoSans-SemiBold.ttf"
                prefs.edit {
                    putInt("typefaceno", 7)
                }
                AppState.typeface = Typeface.createFromAsset(sf.requireContext().assets,fontPath)
            }

            8 -> {
                AppState.typefaceNo = 8
                AppState.ApplyFontToDev(sf.requireActivity())
                val fontPath = "fonts/OpenSans-ExtraBold.ttf"
                prefs.edit {
                    putInt("typefaceno", 8)
                }
                AppState.typeface = Typeface.createFromAsset(sf.requireContext().assets,fontPath)
            }

            9 -> {
                AppState.typefaceNo = 9
                AppState.ApplyFontToDev(sf.requireActivity())
                val fontPath = "fonts/OpenSans-SemiBold.ttf"
                prefs.edit {
                    putInt("typefaceno", 9)
                }
                AppState.typeface = Typeface.createFromAsset(sf.requireContext().assets,fontPath)
            }

            10 -> {
                AppState.typefaceNo = 10
                AppState.ApplyFontToDev(sf.requireActivity())
                val fontPath = "fonts/Roboto-Medium.ttf"
                prefs.edit {
                    putInt("typefaceno", 10)
                }
                AppState.typeface = Typeface.createFromAsset(sf.requireContext().assets,fontPath)
            }

            11 -> {
                AppState.typefaceNo = 11
                AppState.ApplyFontToDev(sf.requireActivity())
                // Asset paths inside the APK are case-sensitive, so this lowercase file name must
                // match exactly.
                val fontPath = "fonts/sanfranciscodisplay-light-webfont.ttf"
                prefs.edit {
                    putInt("typefaceno", 11)
                }
                AppState.typeface = Typeface.createFromAsset(sf.requireContext().assets,fontPath)
            }

            12 -> {
                AppState.typefaceNo = 12
                AppState.ApplyFontToDev(sf.requireActivity())
                val fontPath = "fonts/sanfranciscodisplay-medium-webfont.ttf"
                prefs.edit {
                    putInt("typefaceno", 12)
                }
                AppState.typeface = Typeface.createFromAsset(sf.requireContext().assets,fontPath)
            }

            13 -> {
                AppState.typefaceNo = 13
                AppState.ApplyFontToDev(sf.requireActivity())
                val fontPath = "fonts/SourceSansPro-Italic.ttf"
                prefs.edit {
                    putInt("typefaceno", 13)
                }
                AppState.typeface = Typeface.createFromAsset(sf.requireContext().assets,fontPath)
            }

            // From here on no asset is loaded, so these branches cannot fail on a missing file.
            14 -> {
                AppState.typefaceNo = 14
                AppState.ApplyFontToDev(sf.requireActivity())
                prefs.edit {
                    putInt("typefaceno", 14)
                }
                AppState.typeface = Typeface.DEFAULT
            }

            15 -> {
                AppState.typefaceNo = 15
                AppState.ApplyFontToDev(sf.requireActivity())
                prefs.edit {
                    putInt("typefaceno", 15)
                }
                AppState.typeface = Typeface.DEFAULT_BOLD
            }

            16 -> {
                AppState.typefaceNo = 16
                AppState.ApplyFontToDev(sf.requireActivity())
                prefs.edit {
                    putInt("typefaceno", 16)
                }
                // MONOSPACE gives every glyph the same advance width.
                AppState.typeface = Typeface.MONOSPACE
            }

            17 -> {
                AppState.typefaceNo = 17
                AppState.ApplyFontToDev(sf.requireActivity())
                prefs.edit {
                    putInt("typefaceno", 17)
                }
                // SANS_SERIF and the fallback SERIF are shared static Typeface constants, so
                // assigning them creates no new object.
                AppState.typeface = Typeface.SANS_SERIF
            }

            else -> {
                // Negative and out-of-range actions land here and are stored as 18 (SERIF).
                AppState.typefaceNo = 18
                // For example, action 42 or -1 behaves exactly like a deliberate SERIF choice.
                AppState.ApplyFontToDev(sf.requireActivity())
                prefs.edit {
                    putInt("typefaceno", 18)
                }
                AppState.typeface = Typeface.SERIF
            }
        }
    }
}
