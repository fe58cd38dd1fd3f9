/*
 * View holder for the reader screen. The constructor takes views that are already found.
 * chapterTitle and selectionBar return titleText and divider under other names. Four more views
 * are looked up in root when the binding is constructed.
 */
package databinding

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.obtarel.efikbible.R

/** Views of fragment_verses (the reader). */
class FragmentVersesBinding(
    val root: ConstraintLayout,
    val shareButton: ImageButton,
    val chapterImage: ImageView,
    val menuButton: ImageButton,
    val topBar: ConstraintLayout,
    val titleText: TextView,
    val speakButton: ImageButton,
    /** The selection bar: shown while verses are selected. */
    val divider: View,
    val layoutList: LinearLayout,
    val chapterImage1: ImageView,
    val backButton: ImageButton,
) {
    val chapterTitle: TextView
        get() = titleText
    val selectionBar: View
        get() = divider
    /**
     * findViewById runs once, at construction, so these ids must already be inside root at that
     * point.
     */
    val footer: TextView = root.findViewById(R.id.footer)
    val copyButton: View = root.findViewById(R.id.copyButton)
    val closeButton: View = root.findViewById(R.id.closeButton)
    val bookmarkButton: View = root.findViewById(R.id.bookmarkButton)
}
