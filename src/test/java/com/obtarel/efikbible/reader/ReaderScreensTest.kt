/*
 * Robolectric tests that start MainActivity on the sample database and drive its reader screens.
 * They cover the books tabs, the chapter grid, the verse pager with its selection bar, top bar and
 * menu, favourites, search, reader settings and the ad banner. Private helpers open a chapter and
 * wait for the verse list of the current page to fill. Several tests check that a screen stops
 * receiving query results while another destination is on top and picks up the new data when shown
 * again. Settings pass through AppState and the SETTINGS_PREFS preferences, which some tests write
 * before the reader starts.
 */
package com.obtarel.efikbible.reader

import com.obtarel.efikbible.*
import android.app.AlertDialog
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.bible.reader.VerseEntry
import app.bible.ui.AppState
import app.bible.ui.MultiViewAdapter
import app.bible.ui.VersesAdapter
import app.book.Book
import app.book.BookListFragment
import chapters.ViewModelState
import com.google.android.gms.ads.AdView
import com.google.android.material.tabs.TabLayout
import com.obtarel.efikbible.AppDatabase
import com.obtarel.efikbible.BookmarkFragment
import com.obtarel.efikbible.BooksFragment
import com.obtarel.efikbible.ChaptersFragment
import com.obtarel.efikbible.MainActivity
import com.obtarel.efikbible.R
import com.obtarel.efikbible.SearchFragment
import com.obtarel.efikbible.SettingsFragment
import com.obtarel.efikbible.ToSearchFragment
import com.obtarel.efikbible.VersesFragment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import kotlin.concurrent.thread

/** The reader screens, reached from MainActivity through the navigation graph. */
@RunWith(RobolectricTestRunner::class)
class ReaderScreensTest {

    /**
     * The argument bookName carries the book number and realName the name shown in the title.
     */
    private fun openChapter(activity: MainActivity, book: Int, chapter: Int, name: String): VersesFragment =
        open(activity, R.id.versesFragment, bundleOf("bookName" to book, "chapter" to chapter, "realName" to name))

    /** The verse list of the reader's current page, once its verses are loaded. */
    private fun versesList(fragment: VersesFragment): RecyclerView = waitUntil {
        // The pager's first child is its internal RecyclerView, whose rows are the chapter pages.
        val pages = fragment.viewPager?.getChildAt(0) as RecyclerView?
        val page = pages?.adapter?.takeIf { it.itemCount > 0 }?.let { pages.row(fragment.viewPager!!.currentItem) as RecyclerView }
        // Gives null while the page's VersesAdapter is empty, so the wait continues until the
        // verses are loaded.
        page?.takeIf { (it.adapter as VersesAdapter?)?.itemCount ?: 0 > 0 }
    }

    /**
     * Takes the first emission of the bookmarks Flow, i.e. the saved list at this moment.
     */
    private fun bookmarks() = runBlocking { AppDatabase.getInstance(app).verseDao().bookmarks().first() }

    @Test
    fun booksScreenListsTestamentsAndOpensAChapterList() {
        val activity = startReader()
        val books = open<BooksFragment>(activity, R.id.bookFragment)
        val tabs = books.requireView().findViewById<TabLayout>(R.id.tabs)
        assertEquals("New Testament", tabs.getTabAt(0)!!.text)
        assertEquals("Old Testament", tabs.getTabAt(1)!!.text)
        val page = waitUntil { books.childFragmentManager.findFragmentByTag("f0") as BookListFragment? }
        val list = page.binding!!.recyclerView
        val adapter = waitUntil { (list.adapter as MultiViewAdapter).takeIf { it.currentList.isNotEmpty() } }
        // The sample data has four New Testament books, numbered 40, 43, 45 and 50, listed in that
        // order.
        assertEquals(listOf(40, 43, 45, 50), adapter.currentList.map { (it as Book).number })
        assertEquals("Matthew", list.row(0).findViewById<TextView>(R.id.bookName).text.toString())
        // Row 1 is book 43, so the click should lead to that book's chapter list.
        list.row(1).performClick()
        idle()
        val destination = nav(activity).currentBackStackEntry!!
        assertEquals(R.id.chapterFragment, destination.destination.id)
        assertEquals(43, destination.arguments!!.getInt("bookName"))
        assertEquals("John", destination.arguments!!.getString("realName"))
    }

    @Test
    fun chapterGridOpensTheReader() {
        val activity = startReader()
        val chapters = open<ChaptersFragment>(activity, R.id.chapterFragment, bundleOf("bookName" to 1, "realName" to "Genesis"))
        val grid = chapters.binding!!.recyclerView
        waitUntil { chapters.chapterAdapter.currentList.takeIf { it.isNotEmpty() } }
        // Genesis has only chapters 1 and 2 in the sample, and the progress bar is hidden once
        // they are shown.
        assertEquals(listOf(1, 2), chapters.chapterAdapter.currentList)
        assertEquals(View.GONE, chapters.binding!!.progressBar.visibility)
        // Row 1 is chapter 2.
        grid.row(1).performClick()
        idle()
        val entry = nav(activity).currentBackStackEntry!!
        assertEquals(R.id.versesFragment, entry.destination.id)
        assertEquals(2, entry.arguments!!.getInt("chapter"))
        assertEquals("Genesis", entry.arguments!!.getString("realName"))
        // The grid's query ends with its view: a chapter added meanwhile shows when the grid comes back.
        val db = AppDatabase.getInstance(app)
        // Writes a verse for book 1, chapter 3 from another thread inside a Room transaction while
        // the reader is on top.
        thread { db.runInTransaction { db.openHelper.writableDatabase.execSQL("INSERT INTO verses VALUES (99001, 1, 3, 1, 'x', 'x', '')") } }.join()
        settle()
        // The grid's view model still holds the old chapters, showing its query is not running
        // while the grid is hidden.
        assertEquals(listOf(1, 2), ViewModelProvider(chapters)[ViewModelState::class.java].chapters.value)
        nav(activity).popBackStack()
        // After popping back the grid's list becomes 1, 2, 3.
        waitUntil { chapters.chapterAdapter.currentList.takeIf { it == listOf(1, 2, 3) } }
    }

    @Test
    fun readerShowsTheChapterByShowOptionSizeAndTypeface() {
        // commit writes the setting synchronously, before the reader starts and reads it.
        app.getSharedPreferences(AppState.SETTINGS_PREFS, Context.MODE_PRIVATE).edit().putInt("showOption", 2).commit()
        val activity = startReader()
        val reader = openChapter(activity, 43, 3, "John")
        val list = versesList(reader)
        // John 3 has eight verses in the sample, so the page has eight rows.
        assertEquals(8, list.adapter!!.itemCount)
        assertTrue(reader.binding!!.titleText.text.startsWith("John :3"))
        val row = list.row(2)
        val passage = row.findViewById<TextView>(R.id.passageTextView)
        val verse = row.findViewById<TextView>(R.id.verseTextView)
        assertEquals(View.GONE, passage.visibility)
        // With showOption 2 the passage text is hidden and the verse text is shown, prefixed with
        // its number, so row 2 is verse 16.
        assertTrue(verse.text.startsWith("16. For God so loved the world"))
        // textSize is in pixels; dividing by scaledDensity gives 22 sp, within 0.01.
        assertEquals(22f, verse.textSize / row.resources.displayMetrics.scaledDensity, 0.01f)
        assertEquals(AppState.typeface, verse.typeface)
        // Switching to showOption 1 and rebinding flips the rows: passage text shown, verse text
        // hidden.
        AppState.showOption = 1
        list.adapter!!.notifyDataSetChanged()
        idle()
        assertEquals(View.VISIBLE, list.row(2).findViewById<TextView>(R.id.passageTextView).visibility)
        assertEquals(View.GONE, list.row(2).findViewById<TextView>(R.id.verseTextView).visibility)
    }

    @Test
    fun selectionBarCopiesBookmarksAndCloses() {
        val activity = startReader()
        val reader = openChapter(activity, 43, 3, "John")
        val list = versesList(reader)
        val bar = reader.binding!!.selectionBar
        // Kept so the test can check after copying that the page still uses the same adapter.
        val rows = list.adapter
        list.row(2).performClick()
        assertEquals(View.VISIBLE, bar.visibility)
        reader.binding!!.copyButton.performClick()
        val clip = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        // The clip starts with "book : chapter :first-last", then one line per selected verse with
        // its number.
        assertEquals("John : 3 :16-16\n 16. For God so loved the world, that he gave his only begotten Son, " +
            "that whosoever believeth in him should not perish, but have everlasting life.\n", clip.getItemAt(0).text.toString())
        assertEquals(View.GONE, bar.visibility)
        idle()
        // The page keeps the verses it showed, with the mark cleared.
        assertSame(rows, list.adapter)
        assertFalse(list.row(2).isSelected)

        // Row 0 is verse 14, the first verse of John 3 in the sample.
        list.row(0).performClick()
        reader.binding!!.bookmarkButton.performClick()
        val saved = waitUntil { bookmarks().firstOrNull() }
        assertEquals(listOf("John", 3, 14), listOf(saved.name, saved.chapter, saved.verseNumber))
        // The selection belongs to its page: chapter 2's first verse is not drawn selected.
        reader.viewPager!!.currentItem = 1
        assertFalse(versesList(reader).row(0).isSelected)
        reader.binding!!.closeButton.performClick()
        assertEquals(View.GONE, bar.visibility)
        // Closing clears both the shared AppState selection and the fragment's own list.
        assertTrue(AppState.selectedVerseNumbers.isEmpty() && reader.selectedVerses.isEmpty())
        // In this layout the share button leads to the reader settings destination, as asserted
        // below.
        reader.binding!!.shareButton.performClick()
        idle()
        assertEquals(R.id.readerSettingsFragment, nav(activity).currentDestination!!.id)
    }

    @Test
    fun topBarSpeaksOpensFontAndSettingsAndMenuLinks() {
        val activity = startReader()
        val reader = openChapter(activity, 19, 23, "Psalms")
        versesList(reader).row(0).performClick()
        reader.binding!!.speakButton.performClick()
        // Speaking reads only the selected verse's text through the fragment's TextToSpeech.
        assertEquals("The LORD is my shepherd; I shall not want.", shadowOf(reader.tts).lastSpokenText)

        reader.binding!!.menuButton.performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        // The click listener is called directly with the menu item, since Robolectric shows no
        // real popup.
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(R.id.verses_telegram))
        val link = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, link.action)
        // The item opens a view intent for a Telegram link.
        assertTrue(link.dataString!!.startsWith("https://t.me/"))

        // Tapping the title opens the font screen.
        reader.binding!!.titleText.performClick()
        idle()
        assertEquals(R.id.fontFragment, nav(activity).currentDestination!!.id)
        nav(activity).popBackStack()
        idle()
        // The reader is looked up again after popping back, since the fragment now shown may not
        // be the one opened earlier.
        val again = shown<VersesFragment>(activity)
        again.binding!!.shareButton.performClick()
        idle()
        assertEquals(R.id.readerSettingsFragment, nav(activity).currentDestination!!.id)
        nav(activity).popBackStack()
        idle()
        // The verses_read menu item returns to the books screen.
        shown<VersesFragment>(activity).onOptionsItemSelected(RoboMenuItem(R.id.verses_read))
        idle()
        assertEquals(R.id.bookFragment, nav(activity).currentDestination!!.id)
    }

    @Test
    fun favouritesListedAndRemovedAfterConfirming() {
        val activity = startReader()
        runBlocking {
            AppDatabase.getInstance(app).verseDao()
                .insertVerseEntry(VerseEntry(0, "Psalms", 23, 1, "The LORD is my shepherd; I shall not want.", "1 Jan 2026"))
        }
        val favourites = open<BookmarkFragment>(activity, R.id.bookmarkFragment)
        val list = favourites.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil { (list.adapter as MultiViewAdapter).currentList.takeIf { it.isNotEmpty() } }
        val row = list.row(0)
        // Favourites show their reference as book-chapter:verse.
        assertEquals("Psalms-23:1", row.findViewById<TextView>(R.id.textReference).text.toString())
        row.performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals("Delete from Favourites", shadowOf(dialog).title.toString())
        // Removal happens only after the dialog's positive button; the row click alone just asks.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { (list.adapter as MultiViewAdapter).currentList.takeIf { it.isEmpty() } }
        assertTrue(bookmarks().isEmpty())
        // Away from the screen its list is no longer fed; back on it, the new list is.
        open<BooksFragment>(activity, R.id.bookFragment)
        // Inserted while the books screen is on top, so the favourites list should not receive it.
        runBlocking { AppDatabase.getInstance(app).verseDao().insertVerseEntry(VerseEntry(0, "John", 3, 16, "For God so loved the world", "2 Jan 2026")) }
        settle()
        assertTrue((list.adapter as MultiViewAdapter).currentList.isEmpty())
        nav(activity).popBackStack()
        idle()
        val again = shown<BookmarkFragment>(activity).requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Back on the favourites screen, its list picks up the bookmark inserted meanwhile.
        waitUntil { (again.adapter as MultiViewAdapter).currentList.takeIf { it.size == 1 } }
    }

    @Test
    fun searchRefusesEmptyInputAndHighlightsTheTerm() {
        val activity = startReader()
        val search = open<ToSearchFragment>(activity, R.id.toSearchFragment)
        val button = search.requireView().findViewById<Button>(R.id.searchButton)
        // With empty input the button only shows a toast and the screen stays put.
        button.performClick()
        assertEquals("You must write a text to get results", ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.toSearchFragment, nav(activity).currentDestination!!.id)

        // Spaces around the term are trimmed and its case kept, giving the query "SHEPHERD".
        search.requireView().findViewById<EditText>(R.id.searchInput).setText("  SHEPHERD ")
        button.performClick()
        idle()
        val results = shown<SearchFragment>(activity)
        assertEquals("SHEPHERD", results.query)
        val list = results.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil { (list.adapter as MultiViewAdapter).currentList.takeIf { it.isNotEmpty() } }
        val row = list.row(0)
        assertEquals("Psalms : 23", row.findViewById<TextView>(R.id.textReference).text.toString())
        val text = row.findViewById<TextView>(R.id.textVerse).text as Spanned
        // Exactly one colour span marks the match, and it covers the verse's own lower-case
        // "shepherd", so highlighting ignores case.
        val span = text.getSpans(0, text.length, ForegroundColorSpan::class.java).single()
        assertEquals("shepherd", text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString())
        // The highlight follows AppState.query at bind time; "wolf" is not in the verse, so a
        // rebind leaves no span.
        AppState.query = "wolf"
        list.adapter!!.notifyItemChanged(0)
        idle()
        assertTrue((list.row(0).findViewById<TextView>(R.id.textVerse).text as Spanned).getSpans(0, 1000, ForegroundColorSpan::class.java).isEmpty())

        nav(activity).popBackStack()
        idle()
        // The term is matched as typed: "l_rd" lists nothing (and no row fails to highlight it).
        shown<ToSearchFragment>(activity).requireView().findViewById<EditText>(R.id.searchInput).setText("l_rd")
        shown<ToSearchFragment>(activity).requireView().findViewById<Button>(R.id.searchButton).performClick()
        // The same search is also run on the dao and awaited before idling.
        runBlocking { AppDatabase.getInstance(app).verseDao().searchVerses("l_rd").first() }
        idle()
        assertTrue((shown<SearchFragment>(activity).requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter as MultiViewAdapter).currentList.isEmpty())
        nav(activity).popBackStack()
        idle()
        // The quick-search menu item leads to its own destination.
        shown<ToSearchFragment>(activity).onOptionsItemSelected(RoboMenuItem(R.id.action_quick_search))
        idle()
        assertEquals(R.id.searchQuickFragment, nav(activity).currentDestination!!.id)
    }

    @Test
    fun settingsSavedAppliedAndReadBackAfterRestart() {
        val activity = startReader()
        val settings = open<SettingsFragment>(activity, R.id.readerSettingsFragment)
        // Each radio button selects a typeface number; this one sets 17.
        settings.requireView().findViewById<RadioButton>(R.id.radioButton17).performClick()
        assertEquals(17, AppState.typefaceNo)
        settings.binding!!.languageModeText.performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        // The neutral button of the language dialog selects English only, which is showOption 2.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        idle()
        assertEquals(2, AppState.showOption)
        assertEquals("Show: English only", settings.binding!!.languageModeText.text.toString())
        // The seek bar's progress is offset by two, so progress 28 gives text size 30.
        settings.binding!!.textSizeSeekBar.progress = 28
        assertEquals(30, AppState.textSize)
        assertEquals("30", settings.binding!!.textSizeValue.text.toString())
        val saved = app.getSharedPreferences(AppState.SETTINGS_PREFS, Context.MODE_PRIVATE)
        // All three values are stored as ints under these keys, the typeface one spelled
        // "typefaceno".
        assertEquals(listOf(2, 30, 17), listOf("showOption", "textSize", "typefaceno").map { saved.getInt(it, 0) })
    }

    @Test
    fun bannersFollowShowAds() {
        var activity = startReader()
        var books = open<BooksFragment>(activity, R.id.bookFragment)
        var banner = books.requireView().findViewById<LinearLayout>(R.id.bannerAdContainer)
        // With the default preferences the banner container holds an AdView.
        assertTrue(banner.getChildAt(0) is AdView)

        // commit stores the flag synchronously, before the reader is started again.
        app.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE).edit().putBoolean("showAds", false).commit()
        activity.finish()
        activity = startReader(reopenDatabase = false)
        books = open(activity, R.id.bookFragment)
        banner = books.requireView().findViewById(R.id.bannerAdContainer)
        // With showAds false the banner container is left empty.
        assertEquals(0, banner.childCount)
    }
}
