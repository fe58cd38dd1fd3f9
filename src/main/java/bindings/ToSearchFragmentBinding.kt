package bindings

import android.widget.Button
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

/** Views of to_search_fragment; [variant] names the layout (10 = the search input screen). */
class ToSearchFragmentBinding(
    val root: ConstraintLayout,
    val recyclerView: RecyclerView,
    val searchButton: Button,
    val searchInput: EditText,
    val variant: Int = 10,
)
