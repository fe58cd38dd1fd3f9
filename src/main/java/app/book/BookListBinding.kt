/*
 * A hand-written view binding for the book list layout: inflate inflates it, looks up the list,
 * empty-text and progress views by id, and bundles them with the root. When attachToParent is true
 * and a parent is given, LayoutInflater returns the parent, so the lookups search the parent's
 * whole tree.
 */
package app.book

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obtarel.efikbible.R

/** Views of book_list. */
class BookListBinding(
    val root: View,
    val recyclerView: RecyclerView,
    val emptyView: TextView,
    val progressBar: ProgressBar,
) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): BookListBinding {
            val root = inflater.inflate(R.layout.book_list, parent, attachToParent)
            return BookListBinding(
                root,
                root.findViewById(R.id.recyclerView),
                root.findViewById(R.id.emptyView),
                root.findViewById(R.id.progressBar),
            )
        }
    }
}
