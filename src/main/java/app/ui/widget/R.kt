/*
 * Index 0 of TitledPreference is android:name, the only attribute read through it.
 */
package app.ui.widget

/** The attributes TitledPreference reads: androidx.navigation's FragmentNavigator styleable (android:name). */
object R {
    object styleable {
        val TitledPreference = intArrayOf(android.R.attr.name)
    }
}
