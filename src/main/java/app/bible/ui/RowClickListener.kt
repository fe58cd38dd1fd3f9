/*
 * What first and second hold depends on kind: for 1, the fragment and the verse; for 2, the
 * adapter and the book; otherwise, the row's holder and the adapter.
 */
package app.bible.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.bible.reader.HolyBible
import com.obtarel.efikbible.VersesFragment
import java.text.DateFormat
import java.util.Date

/**
 * Click listeners: kind 1 bookmarks the reader's verse, kind 2 hands a
 * book to the adapter's click handler, kinds 3 and 4 hand the clicked row's item to it.
 */
class RowClickListener(val kind: Int, val first: Any?, val second: Any?) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // The verse number is saved as text, and the date as today's date in the device's
            // default locale and format.
            1 -> {
                val verse = second as HolyBible
                (first as VersesFragment).viewModel.saveVerse(
                    verse.book,
                    verse.chapter,
                    verse.verse.toString(),
                    verse.text,
                    DateFormat.getDateInstance().format(Date()),
                )
            }
            2 -> (first as MultiViewAdapter).clickHandler(second)
            else -> {
                val adapter = second as MultiViewAdapter
                // The position is read when the click happens, so a row moved since binding still
                // hands over its current item.
                adapter.clickHandler(adapter.currentList[(first as RecyclerView.ViewHolder).bindingAdapterPosition])
            }
        }
    }
}
