package widgets

import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.card.MaterialCardView

/** Views of a book row (layout book_item). */
class BookItemBinding(
    val card: MaterialCardView,
    val icon: ImageView,
    val testament: TextView,
    val name: TextView,
)
