/*
 * Identity is each row type's id, while content equality differs by kind: bookmarks compare five
 * fields and the other kinds use equals.
 */
package app.bible.ui

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import app.bible.reader.Verse
import app.bible.reader.VerseEntry
import app.book.Book

/** Compares the rows of a MultiViewAdapter list: kind 0 books, 1 bookmarks, 2 verses. */
class ItemDiffCallback(private val kind: Int) : DiffUtil.ItemCallback<Any>() {

    /**
     * kind must match the list's element type; kind 2 or any other value casts to Verse.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = when (kind) {
        0 -> (oldItem as Book).id == (newItem as Book).id
        1 -> (oldItem as VerseEntry).id == (newItem as VerseEntry).id
        else -> (oldItem as Verse).id == (newItem as Verse).id
    }

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = when (kind) {
        1 -> {
            val a = oldItem as VerseEntry
            val b = newItem as VerseEntry
            // id is not compared here, because DiffUtil calls this only for pairs that
            // areItemsTheSame has already matched.
            a.name == b.name && a.chapter == b.chapter && a.verseNumber == b.verseNumber &&
                a.verse == b.verse && a.date == b.date
        }
        else -> oldItem == newItem
    }
}
