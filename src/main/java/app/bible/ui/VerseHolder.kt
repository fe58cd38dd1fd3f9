/*
 * binding is lateinit and must be set by whoever binds the row before it is used.
 */
package app.bible.ui

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import bindings.VerseItemBinding

/** Row of a bookmark list. */
class VerseHolder(card: CardView) : RecyclerView.ViewHolder(card) {
    lateinit var binding: VerseItemBinding
}
