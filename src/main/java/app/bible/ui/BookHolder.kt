package app.bible.ui

import androidx.recyclerview.widget.RecyclerView
import widgets.BookItemBinding

/** Row of a book list. */
class BookHolder(val adapter: MultiViewAdapter, val binding: BookItemBinding) : RecyclerView.ViewHolder(binding.card)
