/*
 * Process-wide singleton state. loadSettings copies the reader settings from preferences into
 * fields that the screens read. The selection lists are shared objects that callers change in
 * place. Full-screen ads pass through nullable fields: loadInterstitialAd requests one, and
 * prepare consumes it once. Assigning a var here changes only memory; nothing in this object saves
 * the settings back to preferences.
 */
package app.bible.ui

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import androidx.fragment.app.FragmentActivity
import ads.AdConfigManager
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.obtarel.efikbible.R

/**
 * Reader state shared by the screens: the saved reader settings, the verse selection of the
 * reader, the search term and the loaded full-screen ads. Every setting has one value; the other
 * names callers use read and write that same value.
 */
object AppState {

    /** The one preferences file of the reader settings (keys "showOption", "textSize", "typefaceno"). */
    const val SETTINGS_PREFS = "com.obtarel.siswatibible"

    // --- Reader settings ---

    /** 1 shows the Efik text only, 2 the English text only, 3 (or any other value) both. */
    var showOption: Int = 3
    /**
     * languageMode, displayMode and mode are read-only views of showOption, so setting showOption
     * changes all three.
     */
    val languageMode: Int
        get() = showOption
    val displayMode: Int
        get() = showOption
    val mode: Int
        get() = showOption

    /**
     * Defaults to 22, the same fallback that loadSettings uses.
     */
    var textSize: Int = 22

    /** Typeface number 1 to 18 (1-13 bundled fonts, 14-18 system typefaces). */
    var typefaceNo: Int = 14
    /**
     * A read-only alias of typefaceNo.
     */
    val selectedOption: Int
        get() = typefaceNo

    /**
     * Starts as the default typeface, which matches typefaceNo 14, until loadSettings or
     * ApplyFontToDev computes it.
     */
    var typeface: Typeface? = Typeface.DEFAULT

    // --- Search ---

    var query: String = ""
    val searchQuery: String
        get() = query

    // --- Verse selection of the reader ---

    /** Lines "n. text\n" of the selected verses, in click order. */
    val selectedVersesText = StringBuilder()
    /**
     * selectionBuffer, selectedVerses, verseWords and verseNumbers each return the same mutable
     * object as their partner, so clearing through one name also clears it under the other.
     */
    val selectionBuffer: StringBuilder
        get() = selectedVersesText

    val selectedVerseLines = mutableListOf<String>()
    val selectedVerses: MutableList<String>
        get() = selectedVerseLines

    /** English text of the selected verses, read aloud by text-to-speech. */
    val selectedVerseTexts = mutableListOf<String>()
    val verseWords: MutableList<String>
        get() = selectedVerseTexts

    val selectedVerseNumbers = mutableListOf<Int>()
    val verseNumbers: MutableList<Int>
        get() = selectedVerseNumbers

    val highlightedVerses = mutableListOf<Int>()
    val bookmarkedVerses = mutableListOf<Int>()

    /** Verse to highlight when the reader opens (0 = none). */
    var currentVerse: Int = 0

    // --- Ads ---

    var interstitialAd: InterstitialAd? = null
    var rewardedAd: RewardedAd? = null

    fun initAds(context: Context) {
        MobileAds.initialize(context)
    }

    fun loadInterstitialAd(context: Context) {
        val prefs = context.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE)
        // A stored "showAds" of false skips the load; with no stored value, the ad loads.
        if (!prefs.getBoolean("showAds", true)) return
        // An id fetched by AdConfigManager wins over the bundled string resource.
        val adUnitId = AdConfigManager.interstitialId
            ?: context.getString(R.string.interstitial_ad_unit_id)
        // The request is asynchronous: this call returns at once and the result reaches the
        // callback later.
        InterstitialAd.load(context, adUnitId, AdRequest.Builder().build(), InterstitialLoadCallback())
    }

    /** Shows the loaded interstitial, if any, before the reader leaves for another screen. */
    fun prepare(activity: FragmentActivity) {
        val ad = interstitialAd ?: return
        // The field is cleared before show, so an ad is shown at most once, and a second call
        // before a new load does nothing.
        interstitialAd = null
        ad.show(activity)
    }

    /** Ads for the reader: initialises the SDK and loads the interstitial that prepare shows. */
    fun setup(context: Context) {
        // The SDK's initialisation is started before the load request.
        initAds(context)
        loadInterstitialAd(context)
    }

    fun load(context: Context) {
        loadSettings(context)
    }

    /** Reads the saved reader settings into this state. */
    fun loadSettings(context: Context) {
        // Missing keys fall back to 3, 22 and 14, the same as the fields' starting values.
        val prefs = context.getSharedPreferences(SETTINGS_PREFS, Context.MODE_PRIVATE)
        showOption = prefs.getInt("showOption", 3)
        textSize = prefs.getInt("textSize", 22)
        typefaceNo = prefs.getInt("typefaceno", 14)
        // The typeface is rebuilt from the number, so a saved number from 1 to 13 reads a font
        // asset on every load.
        typeface = typefaceFor(context, typefaceNo)
    }

    /** Applies the chosen typeface number to the state the reader draws with. */
    fun ApplyFontToDev(activity: FragmentActivity) {
        // Uses the activity's assets. Unlike loadSettings, it does not reread the number from
        // preferences.
        typeface = typefaceFor(activity, typefaceNo)
    }

    /**
     * Numbers 1 to 13 load asset fonts, and 14 to 18 return system typefaces. Any other number
     * falls back to the italic asset of 13; for example, 0 or 19 gives SourceSansPro-Italic.
     * createFromAsset throws if the asset file is missing.
     */
    fun typefaceFor(context: Context, number: Int): Typeface = when (number) {
        1 -> Typeface.createFromAsset(context.assets, "fonts/ACaslonPro-Semibold.otf")
        2 -> Typeface.createFromAsset(context.assets, "fonts/CarterOne-Regular.ttf")
        3 -> Typeface.createFromAsset(context.assets, "fonts/EBGaramond-Bold.ttf")
        4 -> Typeface.createFromAsset(context.assets, "fonts/GenBkBasI.ttf")
        5 -> Typeface.createFromAsset(context.assets, "fonts/GentiumBasic-Bold.ttf")
        6 -> Typeface.createFromAsset(context.assets, "fonts/NunitoSans-ExtraBold.ttf")
        7 -> Typeface.createFromAsset(context.assets, "fonts/NunitoSans-SemiBold.ttf")
        8 -> Typeface.createFromAsset(context.assets, "fonts/OpenSans-ExtraBold.ttf")
        9 -> Typeface.createFromAsset(context.assets, "fonts/OpenSans-SemiBold.ttf")
        10 -> Typeface.createFromAsset(context.assets, "fonts/Roboto-Medium.ttf")
        11 -> Typeface.createFromAsset(context.assets, "fonts/sanfranciscodisplay-light-webfont.ttf")
        12 -> Typeface.createFromAsset(context.assets, "fonts/sanfranciscodisplay-medium-webfont.ttf")
        13 -> Typeface.createFromAsset(context.assets, "fonts/SourceSansPro-Italic.ttf")
        14 -> Typeface.DEFAULT
        15 -> Typeface.DEFAULT_BOLD
        16 -> Typeface.MONOSPACE
        17 -> Typeface.SANS_SERIF
        18 -> Typeface.SERIF
        else -> Typeface.createFromAsset(context.assets, "fonts/SourceSansPro-Italic.ttf")
    }

    /** Applies the theme stored in "sharedPrefs"/"Theme" (the one the home screen applies). */
    fun applyTheme(context: Context?) {
        // A null context or one that is not an Activity does nothing.
        val activity = context as? Activity ?: return
        // Theme 1 is used when none is stored.
        val theme = activity.getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE).getInt("Theme", 1)
        themes.applyTheme(activity, theme)
    }

    // --- Book names ---

    private val bookNames = arrayOf(
        "Genesis", "Exodus", "Leviticus", "Numbers", "Deuteronomy", "Joshua", "Judges", "Ruth",
        "1 Samuel", "2 Samuel", "1 Kings", "2 Kings", "1 Chronicles", "2 Chronicles", "Ezra",
        "Nehemiah", "Esther", "Job", "Psalms", "Proverbs", "Ecclesiastes", "Song of Solomon",
        "Isaiah", "Jeremiah", "Lamentations", "Ezekiel", "Daniel", "Hosea", "Joel", "Amos",
        "Obadiah", "Jonah", "Micah", "Nahum", "Habakkuk", "Zephaniah", "Haggai", "Zechariah",
        "Malachi", "Matthew", "Mark", "Luke", "John", "Acts", "Romans", "1 Corinthians",
        "2 Corinthians", "Galatians", "Ephesians", "Philippians", "Colossians", "1 Thessalonians",
        "2 Thessalonians", "1 Timothy", "2 Timothy", "Titus", "Philemon", "Hebrews", "James",
        "1 Peter", "2 Peter", "1 John", "2 John", "3 John", "Jude", "Revelation"
    )

    /** Name of book 1 (Genesis) to 66 (Revelation); an unknown number gives "". */
    fun bookName(number: Int): String = bookNames.getOrElse(number - 1) { "" }
}
