/*
 * Holds the home layout's views: those passed in at construction, plus the six views of the
 * daily-verse card. The card's views are looked up inside the root when the binding is created, so
 * the root must already contain those ids by then.
 */
package databinding

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.obtarel.efikbible.R

/** Binding of the home layout `verses`. */
class VersesBinding(
    private val rootView: ConstraintLayout,
    val adsLayout: FrameLayout,
    val bottomNav: BottomNavigationView,
    val nextVerse: Button,
    val nextPrayer: Button,
    val tvReading: TextView,
    val tvTitle: TextView,
    val tvVerse: TextView,
    val tvVerseNumberBound: TextView
) : ViewBinding {

    /** The daily-verse card: reference and verse, inspiration, prayer, verse text, copy and share. */
    val verseView: TextView = rootView.findViewById(R.id.verseView)
    val inspirationView: TextView = rootView.findViewById(R.id.inspirationView)
    val prayerView: TextView = rootView.findViewById(R.id.prayerView)
    val detailView: TextView = rootView.findViewById(R.id.detailView)
    val primaryButton: Button = rootView.findViewById(R.id.primaryButton)
    val secondaryButton: Button = rootView.findViewById(R.id.secondaryButton)

    /**
     * ViewBinding's root is the constraint layout given at construction, which is otherwise kept
     * private.
     */
    override fun getRoot(): View = rootView
}
