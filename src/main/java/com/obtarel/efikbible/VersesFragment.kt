/*
 * Shows one chapter's verses in a ViewPager2 under a custom top bar, with text-to-speech, sharing
 * and an options menu that also opens as a popup. onCreate reads the book, chapter and display
 * name from the arguments. onCreateView builds the binding by looking up each required view
 * itself. onViewCreated then uses those values to fill the title, wire the buttons, start the
 * TextToSpeech engine and watch the verses table. Verse selection lives both in selectedPositions
 * and in the shared AppState collections. resetState clears both and the pager adapter's
 * selections, and onDestroyView calls it before the binding is dropped.
 */
package com.obtarel.efikbible

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import syvetia.SyveTiaViewModel
import databinding.FragmentVersesBinding
import app.ui.handlers.ActionHandler
import java.util.Locale
import kotlin.properties.Delegates
import app.db.query.DatabaseAction
import app.bible.reader.FunctionDelegateObserver
import app.bible.reader.VerseSpeechClickListener
import app.bible.ui.AppState
import app.bible.ui.BannerAdHelper
import app.bible.ui.VersesPagerAdapter
import ui.VerseSelectionListener

/**
 * Acts as the TextToSpeech init callback, so the engine created in onViewCreated reports back
 * through onInit.
 */
class VersesFragment :
    Fragment(),
    TextToSpeech.OnInitListener,
    VerseSelectionListener {

    companion object {
        /**
         * Keys read from the arguments bundle in onCreate; the navigating caller must put all
         * three there.
         */
        const val ARG_BOOK_NAME = "bookName"
        const val ARG_CHAPTER = "chapter"
        const val ARG_REAL_NAME = "realName"
    }

    /**
     * Non-null only between onCreateView and onDestroyView; the binding!! uses in onViewCreated
     * and resetState rely on that window.
     */
    var binding: FragmentVersesBinding? = null
    /**
     * Set in onViewCreated; resetState reaches the pager adapter through it and does nothing while
     * it is null.
     */
    var viewPager: ViewPager2? = null
    /**
     * Set only when arguments exist; without them, building the title in onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    lateinit var realName: String
    /**
     * Created in onViewCreated; onDestroyView checks isInitialized before stopping it.
     */
    lateinit var tts: TextToSpeech
    /**
     * Keys are verse positions. selectedVerses returns every key in ascending order, whatever its
     * boolean value, so keys 5 and 2 give [2, 5].
     */
    val selectedPositions = SparseBooleanArray()

    /** Positions of the selected verses. */
    val selectedVerses: List<Int>
        get() = List(selectedPositions.size()) { selectedPositions.keyAt(it) }
    /**
     * Reading either Delegates.notNull property before onCreate assigns it throws
     * IllegalStateException. getInt gives 0 for a missing key.
     */
    var bookName: Int by Delegates.notNull()
    var chapter: Int by Delegates.notNull()
    /**
     * Each of these URIs is opened by an ACTION_VIEW intent in onOptionsItemSelected.
     */
    private val whatsAppUri = Uri.parse("https://wa.me/+15550100000")
    private val telegramUri = Uri.parse("https://t.me/+ExampleInviteCode")
    private val playStoreSearchUri = Uri.parse("https://play.google.com/store/search?q=pub:Example Publisher&c=apps")
    private val appStoreUri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.bibleapp")
    /**
     * Scoped to the host activity, so other fragments of that activity share this instance and its
     * DAO.
     */
    val viewModel: SyveTiaViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed for onCreateOptionsMenu to run for the activity menu; the popup in onViewCreated
        // calls that method too.
        setHasOptionsMenu(true)
        arguments?.let {
            bookName = it.getInt(ARG_BOOK_NAME)
            chapter = it.getInt(ARG_CHAPTER)
            val string = it.getString(ARG_REAL_NAME)
            // The string template turns a missing name into the text "null", so realName never
            // holds a Kotlin null.
            realName = "$string"
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.verses_menu, menu)
        menu.findItem(R.id.verses_share)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        AppState.setup(requireContext())
        AppState.load(requireContext())

        val view = inflater.inflate(R.layout.fragment_verses, container, false)

        // Look up every required view; the first one missing is reported by its resource name
        var missingId = R.id.bannerAdContainer
        // bannerAdContainer, footer, listTitle and viewPager are only checked for presence here;
        // they are not passed to the binding constructor.
        if (ViewBindings.findChildViewById(view, R.id.bannerAdContainer) as LinearLayout? != null) {
            missingId = R.id.shareButton
            val shareButton = ViewBindings.findChildViewById(view, R.id.shareButton) as ImageButton?
            if (shareButton != null) {
                missingId = R.id.chapterImage
                val chapterImage = ViewBindings.findChildViewById(view, R.id.chapterImage) as ImageView?
                if (chapterImage != null) {
                    missingId = R.id.menuButton
                    val menuButton = ViewBindings.findChildViewById(view, R.id.menuButton) as ImageButton?
                    if (menuButton != null) {
                        missingId = R.id.topBar
                        val topBar = ViewBindings.findChildViewById(view, R.id.topBar) as ConstraintLayout?
                        if (topBar != null) {
                            missingId = R.id.titleText
                            val titleText = ViewBindings.findChildViewById(view, R.id.titleText) as TextView?
                            if (titleText != null) {
                                missingId = R.id.speakButton
                                val speakButton = ViewBindings.findChildViewById(view, R.id.speakButton) as ImageButton?
                                if (speakButton != null) {
                                    missingId = R.id.divider
                                    val divider = ViewBindings.findChildViewById(view, R.id.divider) as View?
                                    if (divider != null) {
                                        missingId = R.id.footer
                                        if (ViewBindings.findChildViewById(view, R.id.footer) as TextView? != null) {
                                            missingId = R.id.layoutList
                                            val layoutList = ViewBindings.findChildViewById(view, R.id.layoutList) as LinearLayout?
                                            if (layoutList != null) {
                                                missingId = R.id.listTitle
                                                if (ViewBindings.findChildViewById(view, R.id.listTitle) as TextView? != null) {
                                                    missingId = R.id.chapterImage1
                                                    val chapterImage1 = ViewBindings.findChildViewById(view, R.id.chapterImage1) as ImageView?
                                                    if (chapterImage1 != null) {
                                                        missingId = R.id.backButton
                                                        val backButton = ViewBindings.findChildViewById(view, R.id.backButton) as ImageButton?
                                                        if (backButton != null) {
                                                            missingId = R.id.viewPager
                                                            if (ViewBindings.findChildViewById(view, R.id.viewPager) as ViewPager2? != null) {
                                                                // Assumes the root of fragment_verses is a
                                                                // ConstraintLayout; any other root type throws
                                                                // ClassCastException.
                                                                val root = view as ConstraintLayout
                                                                binding = FragmentVersesBinding(
                                                                    root,
                                                                    shareButton,
                                                                    chapterImage,
                                                                    menuButton,
                                                                    topBar,
                                                                    titleText,
                                                                    speakButton,
                                                                    divider,
                                                                    layoutList,
                                                                    chapterImage1,
                                                                    backButton
                                                                )
                                                                return root
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; missingId then still names that view.
        // getResourceName gives the package:type/entry form.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        // resetState uses binding!!, so it must run here before binding is set to null below.
        if (::tts.isInitialized) {
            tts.stop()
            tts.shutdown()
            resetState()
        }
        super.onDestroyView()
        // Clearing the binding stops the fragment holding views that belong to the destroyed view
        // hierarchy.
        binding = null
        (activity as AppCompatActivity).supportActionBar?.show()
    }

    override fun onInit(status: Int) {
        // Can arrive after onViewCreated returns. The language is set only on success; a failed
        // init is ignored without a message.
        if (status == TextToSpeech.SUCCESS) {
            val result: Int = tts.setLanguage(Locale.UK)
            if (result == TextToSpeech.LANG_NOT_SUPPORTED || result == TextToSpeech.LANG_MISSING_DATA) {
                Toast.makeText(context, "Language not supported!!", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // All four intents are built on every call, whichever item was chosen.
        val telegramIntent = Intent(Intent.ACTION_VIEW, telegramUri)
        val whatsAppIntent = Intent(Intent.ACTION_VIEW, whatsAppUri)
        val playStoreIntent = Intent(Intent.ACTION_VIEW, playStoreSearchUri)
        val appStoreIntent = Intent(Intent.ACTION_VIEW, appStoreUri)
        return when (item.itemId) {
            R.id.verses_more_apps -> {
                context?.startActivity(playStoreIntent)
                true
            }

            R.id.verses_rate_app -> {
                context?.startActivity(appStoreIntent)
                true
            }

            R.id.verses_read -> {
                // With no view, the event is still reported as handled and nothing happens.
                val currentView = view ?: return true
                currentView.findNavController().navigate(R.id.action_welcome_to_reading, null)
                true
            }

            R.id.verses_settings -> {
                // The fragment form of findNavController throws IllegalStateException outside a
                // navigation host. The view form used for favourites is skipped when the view is
                // null.
                findNavController().navigate(R.id.action_welcome_to_settings, null)
                true
            }

            R.id.verses_favourites -> {
                view?.findNavController()?.navigate(R.id.action_welcome_to_favorites, null)
                true
            }

            R.id.verses_share -> {
                val shareIntent = Intent(Intent.ACTION_SEND)
                    .setType("text/plain")
                    .putExtra(Intent.EXTRA_SUBJECT, getString(R.string.verses_share_subject))
                    .putExtra(
                        Intent.EXTRA_TEXT,
                        " download my Bible App using this link \nhttps://play.google.com/store/apps/details?id=com.example.bibleapp",
                    )

                // startActivity runs only when some activity resolves the intent, which avoids
                // ActivityNotFoundException. The item counts as handled either way.
                val resolveInfo = activity?.packageManager?.resolveActivity(shareIntent, 0)

                resolveInfo?.let {
                    startActivity(shareIntent)
                }

                true
            }

            R.id.verses_telegram -> {
                context?.startActivity(
                    telegramIntent,
                )
                true
            }

            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as AppCompatActivity).supportActionBar?.hide()

        viewPager = view.findViewById(R.id.viewPager)
        // Holds the host activity's shared preferences file for this package name.
        val prefs = requireActivity().getSharedPreferences("com.example.holybiblebible", 0)

        tts = TextToSpeech(requireContext(), this)
        // The divider starts hidden; resetState hides it again after a selection is cleared.
        binding!!.divider.visibility = View.GONE
        if (AppState.mode == 3) {
            binding!!.footer.visibility = View.VISIBLE
        }

        // Clears selection state left in the shared AppState by an earlier chapter before this one
        // is observed.
        AppState.highlightedVerses.clear()
        AppState.selectedVerses.clear()
        selectedPositions.clear()
        // The !! relies on onCreateView having confirmed that bannerAdContainer exists.
        BannerAdHelper.attachBanner(
            view.findViewById<LinearLayout?>(R.id.bannerAdContainer)!!,
            requireContext(),
        )

        // Room's createLiveData reruns the DatabaseAction whenever the verses table changes.
        // Observing with viewLifecycleOwner stops updates at onDestroyView. Passing false means no
        // transaction wraps the query.
        viewModel.holyBibleDao.database.invalidationTracker.createLiveData(
            arrayOf("verses"),
            false,
            DatabaseAction(bookName, 1),
        ).observe(
            viewLifecycleOwner,
            FunctionDelegateObserver(0, ActionHandler(this, 11)),
        )

        // For example, realName "John" with chapter 3 shows "John :3".
        binding!!.titleText.text =
            realName + " :" + chapter
        // The three buttons share one listener class, told apart by the integer passed with the
        // fragment.
        binding!!.titleText.setOnClickListener(VerseSpeechClickListener(this, 0))
        binding!!.speakButton.setOnClickListener(VerseSpeechClickListener(this, 3))
        binding!!.shareButton.setOnClickListener(VerseSpeechClickListener(this, 2))
        // The action bar is hidden on this screen, so the menu button opens its options menu.
        binding!!.menuButton.setOnClickListener { button ->
            PopupMenu(requireContext(), button).apply {
                // Reuses the verses_menu items, and routes each click to the same handler as the
                // action bar menu. Unknown items fall through to super.
                onCreateOptionsMenu(menu, menuInflater)
                setOnMenuItemClickListener(::onOptionsItemSelected)
            }.show()
        }
    }

    /**
     * Clears selection state in the fragment, the AppState collections and the pager adapter. It
     * dereferences binding, so it may run only while the view exists.
     */
    fun resetState() {
        selectedPositions.clear()
        AppState.selectedVerses.clear()
        AppState.highlightedVerses.clear()
        AppState.bookmarkedVerses.clear()
        // Empties the buffer in place instead of replacing the object held in AppState.
        AppState.selectionBuffer.setLength(0)
        AppState.verseWords.clear()
        AppState.verseNumbers.clear()
        (viewPager?.adapter as? VersesPagerAdapter)?.clearSelections()
        binding!!.divider.visibility = View.GONE
        // With nothing selected the top-bar button opens the settings screen again, as set up in onViewCreated.
        binding!!.shareButton.setOnClickListener(VerseSpeechClickListener(this, 2))
    }

}
