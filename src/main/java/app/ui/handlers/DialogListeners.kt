/*
 * Supplies dialog button listeners whose payloads are untyped and cast only when the button is
 * clicked.
 */
package app.ui.handlers

import android.content.DialogInterface
import app.bible.reader.BookmarkEntry
import app.bible.reader.SearchEntry
import com.obtarel.efikbible.BookmarkFragment
import com.obtarel.efikbible.SearchFragment
import java.text.DateFormat
import java.util.Date

/**
 * Dialog "yes" listeners: kind 1 removes the favourite, kind 2 saves
 * the search result as a favourite.
 */
class DialogYesListener(val kind: Int, val fragment: Any?, val entry: Any?) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            // Needs a BookmarkFragment and a BookmarkEntry; payloads of other types make the click
            // throw ClassCastException.
            1 -> (fragment as BookmarkFragment).onSearchItemClick(entry as BookmarkEntry)
            else -> {
                // Every kind other than 1 lands here. The verse number is saved as text, and the
                // date is today's date in the default locale's date format.
                val verse = entry as SearchEntry
                (fragment as SearchFragment).viewModel.value.saveVerse(
                    verse.book,
                    verse.chapter,
                    verse.verse.toString(),
                    verse.text,
                    DateFormat.getDateInstance().format(Date()),
                )
            }
        }
    }
}

/** Dialog "no" listeners: each closes the dialog. */
class DialogNoListener(val fragment: Any?, val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = dialog.dismiss()
}
