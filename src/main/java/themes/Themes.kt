/*
 * Values whose top byte is 0x7f are set as the theme unchanged; any other value sets
 * Theme_GoodNewsBible. A null activity is ignored.
 */
package themes

import android.app.Activity
import com.obtarel.efikbible.R

/**
 * Sets the activity's theme: [theme] is either a style resource or the stored "Theme" number;
 * the app has one theme, which every number selects.
 */
fun applyTheme(activity: Activity?, theme: Int) {
    activity?.setTheme(if (theme ushr 24 == 0x7f) theme else R.style.Theme_GoodNewsBible)
}
