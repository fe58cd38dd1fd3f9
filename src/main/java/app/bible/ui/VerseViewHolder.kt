/*
 * Holds one verse row of the chapter list and turns taps on it into selection changes. A tap flips
 * the row's flag in the adapter's selectedItems and redraws that row. It then adds or removes the
 * verse's "number. text" line in the shared AppState selection lists and text buffer. The
 * adapter's listener must be a VersesFragment with a live binding, because each tap rewires that
 * fragment's selection-bar buttons to the current selection.
 */
package app.bible.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.bible.reader.SelectedVersesClickListener
import app.bible.reader.VerseSpeechClickListener
import app.bible.reader.VersesFragmentClickListener
import com.obtarel.efikbible.R
import com.obtarel.efikbible.VersesFragment
import common.TextHelper

class VerseViewHolder(
    val adapter: VersesAdapter,
    view: View
) : RecyclerView.ViewHolder(view), View.OnClickListener {
    val passageView: TextView = view.findViewById(R.id.passageTextView)
    val verseView: TextView = view.findViewById(R.id.verseTextView)

    init {
        view.setOnClickListener(this)
    }

    override fun onClick(view: View) {
        val selectedItems = adapter.selectedItems
        val position = bindingAdapterPosition
        // -1 means the holder is no longer bound to a position, so the tap is ignored.
        if (position != -1) {
            // Toggle the selection state of the clicked verse
            if (selectedItems.get(position, false)) {
                // The entry is deleted rather than set to false; get with the default false then
                // reads the row as unselected.
                selectedItems.delete(position)
            } else {
                selectedItems.put(position, true)
            }
            adapter.notifyItemChanged(position)
            val listener = adapter.listener
            val verse = adapter.verses[position]
            val fragment = listener as VersesFragment
            fragment.binding!!.selectionBar.visibility =
                if (fragment.selectedVerses.size > 0) View.VISIBLE else View.GONE

            val text = TextHelper.cleanText(verse.text).toString()
            val translation = TextHelper.cleanText(verse.niv).toString()
            val chapter = verse.chapterNumber
            val verseNumber = verse.verseNumber
            // Each selected verse is kept as "number. text" on its own line
            val line = "$verseNumber. $text\n"
            val selectedText = AppState.selectedVersesText
            // The index is looked up before the branch so that removal can cut exactly this line
            // out of the buffer; it is -1 when the line is absent.
            val index = selectedText.indexOf(line)
            val selectedLines = AppState.selectedVerseLines
            if (selectedLines.contains(line)) {
                selectedLines.remove(line)
                AppState.selectedVerseTexts.remove(translation)
                AppState.selectedVerseNumbers.remove(verseNumber)
                if (selectedLines.isEmpty()) {
                    fragment.binding!!.selectionBar.visibility = View.GONE
                }
                if (index != -1) {
                    // Example: with the buffer "1. A\n3. C\n" and the line "3. C\n", index is 5,
                    // and characters 5 up to 10 are deleted.
                    selectedText.delete(index, line.length + index)
                }
            } else {
                selectedLines.add(line)
                AppState.selectedVerseNumbers.add(verseNumber)
                AppState.selectedVerseTexts.add(translation)
                selectedText.append(line)
                fragment.binding!!.selectionBar.visibility =
                    if (selectedLines.isEmpty()) View.GONE else View.VISIBLE
            }
            fragment.binding!!.copyButton.setOnClickListener(
                SelectedVersesClickListener(fragment, chapter, selectedText, 1)
            )
            fragment.binding!!.shareButton.setOnClickListener(
                if (selectedLines.isEmpty()) VerseSpeechClickListener(fragment, 2) else SelectedVersesClickListener(fragment, chapter, selectedText, 0)
            )
            fragment.binding!!.closeButton.setOnClickListener(VersesFragmentClickListener(fragment, 3))
            fragment.binding!!.bookmarkButton.setOnClickListener(
                RowClickListener(1, fragment, verse)
            )
        }
    }
}
