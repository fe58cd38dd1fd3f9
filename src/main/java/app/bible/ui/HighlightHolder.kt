/*
 * binding is lateinit: it must be assigned before it is read, or
 * UninitializedPropertyAccessException is thrown.
 */
package app.bible.ui

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import bindings.VerseItemBinding

/** Row of a search-result list. */
class HighlightHolder(card: CardView) : RecyclerView.ViewHolder(card) {
    lateinit var binding: VerseItemBinding
}
