/*
 * Drives three kinds of RecyclerView list with one ListAdapter: verse entries, highlight (search)
 * verses and books. The constructor used fixes viewType, and that field alone, not the position or
 * the item, decides which layout onCreateViewHolder inflates, which holder it builds, and how
 * onBindViewHolder casts getItem's result. Every item must therefore match the constructor's kind.
 * Creation checks each required child view by ID and wires verse and highlight rows to a
 * RowClickListener. Binding fills the views from the item and from AppState, and it attaches the
 * click listener for book rows.
 */
package app.bible.ui

import android.graphics.Color
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.book.Book
import app.book.BookListObserver
import app.bible.reader.Verse
import app.bible.reader.VerseEntry
import app.ui.handlers.ActionHandler
import bindings.VerseItemBinding
import callbacks.ItemClickHandler
import com.obtarel.efikbible.R
import com.google.android.material.card.MaterialCardView
import widgets.BookItemBinding
import java.util.Locale

/**
 * Items are typed Any because their class depends on the constructor; an item of another class
 * fails the cast in onBindViewHolder.
 */
class MultiViewAdapter : ListAdapter<Any, RecyclerView.ViewHolder> {
    /**
     * Holds 0, 1 or 2, set once per instance; both when-blocks treat anything other than 0 or 1 as
     * the book list.
     */
    val viewType: Int
    /**
     * Both ActionHandler and BookListObserver are assigned here, so both must be subtypes of
     * ItemClickHandler.
     */
    val clickHandler: ItemClickHandler

    /**
     * The verse and highlight diff callbacks are shared by all instances; the book constructor
     * builds a new ItemDiffCallback(0) for each adapter.
     */
    companion object {
        // Difference callbacks for different list types
        private val verseDiffCallback = ItemDiffCallback(1)
        private val chapterDiffCallback = ItemDiffCallback(2)
    }

    // Constructor 1: For Verse lists (VerseEntry)
    constructor(clickHandler: ActionHandler) : super(verseDiffCallback) {
        this.viewType = 0
        this.clickHandler = clickHandler
    }

    // Constructor 2: For Highlight lists (Verse)
    constructor(clickHandler: ActionHandler, cti: Byte) : super(chapterDiffCallback) {
        this.viewType = 1
        this.clickHandler = clickHandler
    }

    // Constructor 3: For Book lists (Book)
    constructor(clickHandler: BookListObserver) : super(ItemDiffCallback(0)) {
        this.viewType = 2
        this.clickHandler = clickHandler
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (this.viewType) {
            0 -> { // Verse List
                val verseHolder = holder as VerseHolder
                val item = getItem(position) as VerseEntry
                verseHolder.binding.let {
                    // The verse string is parsed as HTML, so markup in it becomes styling rather
                    // than visible characters.
                    it.text.text = Html.fromHtml(item.verse)
                    // The reference line reads name-chapter:verseNumber, e.g. John, 3 and 16 give
                    // "John-3:16".
                    it.label.text = item.date
                    "${item.name}-${item.chapter}:${item.verseNumber}".also { cla -> it.reference.text = cla }
                }
            }
            1 -> { // Highlight List
                val highlightHolder = holder as HighlightHolder
                val item = getItem(position) as Verse
                highlightHolder.binding.let {
                    it.label.text = item.verseNumber.toString()

                    // AppState.bookName maps the book number to its display name, so the reference
                    // reads "name : chapter" while the label holds only the verse number.
                    val bookName = AppState.bookName(item.bookNumber)
                    "$bookName : ${item.chapterNumber}".also { cla -> it.reference.text = cla }

                    // toString drops the HTML styling, so the search below and the span offsets
                    // work on exactly the characters that are shown.
                    val text = Html.fromHtml(item.text).toString()

                    // Highlight the current search term in the verse text
                    val searchTerm = AppState.searchQuery
                    val spannableString = SpannableString(text)
                    // Both sides are lowercased in the default locale so the match ignores case.
                    // Only the first occurrence is coloured, none when the plain text lacks the
                    // term, and the span length comes from the original term.
                    val lowerText = text.lowercase(Locale.getDefault())
                    val lowerSearchTerm = searchTerm.lowercase(Locale.getDefault())
                    val startIndex = lowerText.indexOf(lowerSearchTerm)

                    // Example: the text "For God so loved" with the term "god" gives startIndex 4,
                    // so characters 4 to 7, "God", turn red.
                    if (startIndex >= 0) spannableString.setSpan(
                        ForegroundColorSpan(Color.RED),
                        startIndex,
                        startIndex + searchTerm.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // SPANNABLE keeps the coloured span attached to the text that the view holds.
                    it.text.setText(spannableString, TextView.BufferType.SPANNABLE)
                }
            }
            else -> { // Book List
                val bookHolder = holder as BookHolder
                val book = getItem(position) as Book
                // The holder keeps the adapter it was created with, and the row click listener
                // below receives that adapter.
                val adapter = bookHolder.adapter
                bookHolder.binding.let {
                    val nameView = it.name as TextView
                    val card = it.card as MaterialCardView
                    val number = book.number
                    // Commas are removed and then the ends are trimmed, so a name such as
                    // "Genesis, " shows as "Genesis".
                    nameView.text = AppState.bookName(number).replace(",", "").trim()

                    val context = card.context
                    val iconColor: Int
                    // Books numbered 39 or lower get the navigation colour and the Old Testament
                    // label; 40 and above get the accent colour and the New Testament label.
                    iconColor = if (number <= 39) {
                        ContextCompat.getColor(context, R.color.navigation)
                    } else {
                        ContextCompat.getColor(context, R.color.colorAccent)
                    }
                    (it.icon as ImageView).setColorFilter(iconColor)

                    if (number <= 39) {
                        "Old Testament".also { cla -> (it.testament as TextView).text = cla }
                    } else {
                        "New Testament".also { cla -> (it.testament as TextView).text = cla }
                    }

                    // The listener is replaced on every bind, so a recycled card always refers to
                    // the book it currently shows.
                    card.setOnClickListener(RowClickListener(2, adapter, book))
                }
            }
        }
    }

    /**
     * The view-type argument i is ignored because viewType already fixes the layout. Each branch
     * checks its required children in order and throws on the first one that is absent.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        return when (this.viewType) {
            0 -> { // Verse List
                val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.verse_item, viewGroup, false)
                val card = view as CardView
                // ID reported when a required child view is missing
                var missingId = R.id.imageView
                // The image view is only checked for presence; it is not passed into the binding.
                if ((ViewBindings.findChildViewById(view, R.id.imageView) as ImageView?) != null) {
                    missingId = R.id.textReference
                    val referenceView = ViewBindings.findChildViewById(view, R.id.textReference) as TextView?
                    if (referenceView != null) {
                        missingId = R.id.textVerse
                        val textView = ViewBindings.findChildViewById(view, R.id.textVerse) as TextView?
                        if (textView != null) {
                            missingId = R.id.textVerseLabel
                            val labelView = ViewBindings.findChildViewById(view, R.id.textVerseLabel) as TextView?
                            if (labelView != null) {
                                // The binding holds the card with its reference, verse and label
                                // views. The click listener is attached once here with code 3, and
                                // it receives the holder and this adapter.
                                val inflate = VerseItemBinding(card, referenceView, textView, labelView)
                                val holder = VerseHolder(card)
                                holder.binding = inflate
                                holder.itemView.setOnClickListener(
                                    RowClickListener(3, holder, this)
                                )
                                return holder
                            }
                        }
                    }
                }
                // missingId names the last check reached. For example, if textVerse is absent, the
                // message names textVerse, because missingId was set just before that lookup.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            1 -> { // Highlight List
                val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.search_item, viewGroup, false)
                val card = view as CardView
                // ID reported when a required child view is missing
                var missingId = R.id.imageView
                // Runs the same four checks as the verse branch on the search_item layout; only
                // the holder class and the click code 4 differ.
                if ((ViewBindings.findChildViewById(view, R.id.imageView) as ImageView?) != null) {
                    missingId = R.id.textReference
                    val referenceView = ViewBindings.findChildViewById(view, R.id.textReference) as TextView?
                    if (referenceView != null) {
                        missingId = R.id.textVerse
                        val textView = ViewBindings.findChildViewById(view, R.id.textVerse) as TextView?
                        if (textView != null) {
                            missingId = R.id.textVerseLabel
                            val labelView = ViewBindings.findChildViewById(view, R.id.textVerseLabel) as TextView?
                            if (labelView != null) {
                                val inflate2 = VerseItemBinding(card, referenceView, textView, labelView)
                                val holder2 = HighlightHolder(card)
                                holder2.binding = inflate2
                                holder2.itemView.setOnClickListener(
                                    RowClickListener(4, holder2, this)
                                )
                                return holder2
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            else -> { // Book List
                // The book root is cast to MaterialCardView only after all three children are
                // found. No listener is set here, because onBindViewHolder attaches it.
                val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.book_item, viewGroup, false)
                // ID reported when a required child view is missing
                var missingId = R.id.bookIcon
                val iconView = ViewBindings.findChildViewById(view, R.id.bookIcon) as ImageView?
                if (iconView != null) {
                    missingId = R.id.bookLabel
                    val testamentView = ViewBindings.findChildViewById(view, R.id.bookLabel) as TextView?
                    if (testamentView != null) {
                        missingId = R.id.bookName
                        val nameView = ViewBindings.findChildViewById(view, R.id.bookName) as TextView?
                        if (nameView != null) {
                            val card = view as MaterialCardView
                            val binding = BookItemBinding(card, iconView, testamentView, nameView)
                            return BookHolder(this, binding)
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
        }
    }
}
