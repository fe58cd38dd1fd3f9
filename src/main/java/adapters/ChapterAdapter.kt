/*
 * Shows a list of chapter numbers, one inflated TextView per row, and reports each tap with that
 * row's number. Rows are compared by their number alone, so submitting a list with the same
 * numbers changes no row.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.obtarel.efikbible.R

/** Grid of chapter numbers; a tap hands the chapter number to [onChapterClick]. */
class ChapterAdapter(
    private val onChapterClick: (Int) -> Unit
) : ListAdapter<Int, ChapterAdapter.ChapterHolder>(ChapterDiff) {

    class ChapterHolder(val numberView: TextView) : RecyclerView.ViewHolder(numberView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChapterHolder {
        /**
         * The item layout's root must be a TextView, or this cast throws.
         */
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_chapter, parent, false) as TextView
        val holder = ChapterHolder(view)
        view.setOnClickListener {
            // The position is read when the click happens, not captured at bind time, so a row
            // moved by a list update still reports its current chapter. NO_POSITION, seen while a
            // row is being removed or is not yet laid out, is ignored.
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) onChapterClick(getItem(position))
        }
        return holder
    }

    override fun onBindViewHolder(holder: ChapterHolder, position: Int) {
        holder.numberView.text = getItem(position).toString()
    }

    private object ChapterDiff : DiffUtil.ItemCallback<Int>() {
        override fun areItemsTheSame(oldItem: Int, newItem: Int) = oldItem == newItem
        override fun areContentsTheSame(oldItem: Int, newItem: Int) = oldItem == newItem
    }
}
