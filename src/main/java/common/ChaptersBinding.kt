/*
 * Holder of lateinit views that must be assigned before they are read.
 */
package common

import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView

/** Views of fragment_chapters. */
class ChaptersBinding {
    lateinit var recyclerView: RecyclerView
    lateinit var progressBar: ProgressBar
}
