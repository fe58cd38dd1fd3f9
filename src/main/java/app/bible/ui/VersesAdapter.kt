package app.bible.ui

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.bible.reader.Verse
import com.obtarel.efikbible.R
import common.TextHelper
import java.util.Locale
import java.util.Stack
import java.util.regex.Pattern

/**
 * RecyclerView Adapter to display a list of Bible verses and handle user selection.
 */
class VersesAdapter(
    context: Context,
    val verses: List<Verse>,
    val listener: VerseSelectionListener,
    val selectedItems: SparseBooleanArray
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * When set, that row is painted yellow, which takes precedence over the grey selected colour.
     */
    var highlightedPosition: Int? = null

    /**
     * Inflates the item layout and creates the ViewHolder.
     */
    override fun onCreateViewHolder(p0: ViewGroup, p1: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(p0.context)
            .inflate(R.layout.item_chapter_text, p0, false)

        return VerseViewHolder(this, view)
    }

    /**
     * Returns the total number of verses in the list.
     */
    override fun getItemCount(): Int {
        return verses.size
    }

    /**
     * Binds the verse data to the ViewHolder's views and handles styling.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = (viewHolder as VerseViewHolder)
        val textView = holder.passageView
        val verseView = holder.verseView

        // Adjust TextView visibility based on display mode
        val displayMode = AppState.displayMode
        // Mode 1 hides verseView and mode 2 hides passageView; any other value shows both.
        if (displayMode != 1) {
            if (displayMode != 2) {
                verseView.visibility = View.VISIBLE
                textView.visibility = View.VISIBLE
            } else {
                verseView.visibility = View.VISIBLE
                textView.visibility = View.GONE
            }
        } else {
            verseView.visibility = View.GONE
            textView.visibility = View.VISIBLE
        }

        val verse: Verse = this.verses[position]

        // Set verse text combining number and cleaned NIV text
        val verseText = "${verse.verseNumber}. ${TextHelper.cleanText(verse.niv)}"
        verseView.text = verseText

        // Apply selection state
        holder.itemView.isSelected = this.selectedItems.get(position)

        // Apply background color based on selection and highlight state
        val background: Int = when {
            this.highlightedPosition != null && position == this.highlightedPosition ->
                Color.YELLOW
            holder.itemView.isSelected -> Color.GRAY
            else -> Color.parseColor("#E0C9A6") // Default background
        }
        holder.itemView.setBackgroundColor(background)

        // Apply font size and typeface from application state
        textView.textSize = AppState.textSize.toFloat()
        // Size and typeface are read from shared state on every bind, so changes appear as rows
        // rebind.
        textView.typeface = AppState.typeface
        verseView.textSize = AppState.textSize.toFloat()
        verseView.typeface = AppState.typeface

        // Prepare verse content
        val title = verse.title
        val text = verse.text
        val verseNumber = verse.verseNumber

        // A title shorter than two characters is treated as absent.
        val fullText: String = if (title.length >= 2) {
            "$title\n\n$verseNumber. ${TextHelper.cleanText(text)}"
        } else {
            "$verseNumber. ${TextHelper.cleanText(text)}"
        }

        // --- Spannable String Processing ---

        val spans = Stack<Pair<Int, Int>>()
        // plainTextIndex counts only non-bracket characters, so span offsets refer to the text
        // after brackets are removed. For example, "1. [Jesus] wept" gives span 3 to 8, which
        // covers "Jesus".
        var plainTextIndex = 0

        // Identify regions (brackets) for coloring
        for (element in fullText) {
            when (element) {
                '[' -> spans.push(Pair(plainTextIndex, plainTextIndex))
                ']' -> if (spans.isNotEmpty()) {
                    // An unmatched ']' is skipped, and an unmatched '[' leaves a zero-length span
                    // at its position.
                    val start = spans.pop().first
                    spans.push(Pair(start, plainTextIndex))
                }
                else -> plainTextIndex++
            }
        }

        // Remove brackets from the final display text
        val textWithoutBrackets = Pattern.compile("[\\[\\]]")
            .matcher(fullText)
            .replaceAll("")

        val spannableString = SpannableString(textWithoutBrackets)

        // Apply Red color to spans defined by brackets
        spans.forEach { span ->
            spannableString.setSpan(
                ForegroundColorSpan(Color.RED),
                span.first,
                span.second,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        }

        // Apply Red color to the verse Title (if present)
        val titleIndex = fullText.lowercase(Locale.getDefault())
            .indexOf(title.lowercase(Locale.getDefault()))

        // When a title is present, fullText begins with it, so the match is normally at offset 0,
        // before any bracket shifts later offsets.
        if (titleIndex != -1) {
            spannableString.setSpan(
                ForegroundColorSpan(Color.RED),
                titleIndex,
                titleIndex + title.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        }

        // Set the final formatted text
        textView.text = spannableString
    }
}
