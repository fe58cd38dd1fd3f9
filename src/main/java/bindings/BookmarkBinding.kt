package bindings

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

/** Views of fragment_bookmark. */
class BookmarkBinding(
    val root: ConstraintLayout,
    val recyclerView: RecyclerView,
)
