/*
 * Each page is a RecyclerView created in code. Binding a page starts observing that chapter's
 * verses from the DAO, and every emission replaces the page's inner VersesAdapter. Selections are
 * kept per chapter and shared with each inner adapter, so they survive a page being recycled and
 * bound again. pages remembers every page created, so that clearSelections can redraw them all.
 */
package app.bible.ui

import android.content.Context
import android.util.SparseArray
import android.util.SparseBooleanArray
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bible.reader.Verse
import com.obtarel.efikbible.VersesFragment
import syvetia.SyveTiaViewModel

/**
 * Pages of the reader: one page per chapter of the book, each a list of that chapter's verses.
 * In the chapter the reader opened on, verse [currentVerse] (if above 0) is highlighted.
 */
class VersesPagerAdapter(
    private val context: Context,
    private val bookNumber: Int,
    private val chapters: List<Any?>,
    private val fragment: VersesFragment,
    private val viewModel: SyveTiaViewModel,
    private val lifecycleOwner: LifecycleOwner,
    private val selectedItems: SparseBooleanArray,
    private val chapter: Int,
    private val currentVerse: Int,
) : RecyclerView.Adapter<VersesPagerAdapter.PageHolder>() {

    // The verse is marked for this opening only; a chapter opened later from the books marks none.
    init { AppState.currentVerse = 0 }

    /** The selected rows of each chapter page, by chapter; [selectedItems] is the opened chapter's. */
    private val selections = SparseArray<SparseBooleanArray>().apply { put(chapter, selectedItems) }
    /**
     * Holds every page ever created; nothing here removes one.
     */
    private val pages = mutableSetOf<PageHolder>()

    /** Clears the selection of every page and redraws the rows on screen, keeping each page's list. */
    fun clearSelections() {
        // The arrays are cleared in place rather than replaced, because each inner adapter holds
        // these same array objects.
        for (i in 0 until selections.size()) selections.valueAt(i).clear()
        // Pages with no adapter yet are skipped.
        pages.forEach { it.list.adapter?.notifyDataSetChanged() }
    }

    class PageHolder(val list: RecyclerView) : RecyclerView.ViewHolder(list) {
        var verses: LiveData<List<Verse>>? = null
        var observer: Observer<List<Verse>>? = null
    }

    override fun getItemCount(): Int = chapters.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
        val list = RecyclerView(context)
        list.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        list.layoutManager = LinearLayoutManager(context)
        return PageHolder(list).also { pages.add(it) }
    }

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        // A holder bound again may still be observing its previous chapter; removing that observer
        // first keeps old results from replacing the new page.
        holder.observer?.let { holder.verses?.removeObserver(it) }
        // The list shows nothing until the new chapter's verses arrive.
        holder.list.adapter = null
        // chapters holds numbers of any Number type, and a page's position may differ from its
        // chapter number.
        val chapterNumber = (chapters[position] as Number).toInt()
        val verses = viewModel.holyBibleDao.versesOfChapter(bookNumber, chapterNumber)
        // A chapter seen for the first time gets an empty selection, which is stored for reuse.
        val selected = selections.get(chapterNumber) ?: SparseBooleanArray().also { selections.put(chapterNumber, it) }
        val observer = Observer<List<Verse>> { list ->
            val adapter = VersesAdapter(context, list, fragment, selected)
            // Only the opened chapter highlights, and only when currentVerse is above 0. For
            // example, opening chapter 3 at verse 16 highlights the first row whose verseNumber is
            // 16, while chapter 4 highlights none. No match gives -1 and no highlight.
            val index = if (chapterNumber == chapter && currentVerse > 0) list.indexOfFirst { it.verseNumber == currentVerse } else -1
            if (index != -1) adapter.highlightedPosition = index
            holder.list.adapter = adapter
            // The scroll comes after the adapter is set, so the target row exists.
            if (index != -1) holder.list.scrollToPosition(index)
        }
        holder.verses = verses
        holder.observer = observer
        // The observer is tied to lifecycleOwner, so it also stops when that owner is destroyed.
        verses.observe(lifecycleOwner, observer)
    }

    override fun onViewRecycled(holder: PageHolder) {
        // Observation stops when the page is recycled, so a detached page does not rebuild its
        // adapter.
        holder.observer?.let { holder.verses?.removeObserver(it) }
        holder.verses = null
        holder.observer = null
    }
}
