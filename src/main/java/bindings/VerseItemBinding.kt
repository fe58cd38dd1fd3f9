package bindings

import android.widget.TextView
import androidx.cardview.widget.CardView

/** Views of a verse row (layouts verse_item and search_item). */
class VerseItemBinding(
    val root: CardView,
    val reference: TextView,
    val text: TextView,
    val label: TextView,
)
