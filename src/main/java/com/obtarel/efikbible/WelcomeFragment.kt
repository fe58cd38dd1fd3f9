/*
 * Builds the home screen of a Bible reader, where a verse or reading is shown according to what a
 * shared view model emits, and a daily prayer button can be pressed once per calendar day.
 * onCreate applies the stored theme, and onCreateView inflates the layout and binds the views by
 * hand, failing fast if any is missing. onViewCreated then wires the observers and the menus,
 * schedules the reminders, stores first-open and daily verse data, may show a rating dialog, loads
 * native ads and selects the typeface that AppState holds. State lives in several
 * SharedPreferences files and in the nullable binding, which exists only between onCreateView and
 * onDestroyView.
 */
package com.obtarel.efikbible

import ads.AdConfigManager
import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Context.MODE_PRIVATE
import android.content.DialogInterface
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import androidx.viewbinding.ViewBindings
import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.material.bottomnavigation.BottomNavigationView
import databinding.VersesBinding
import app.bible.ui.AppState
import kotlinx.coroutines.launch
import reminders.ReminderTime
import scheduling.createNotificationChannel
import scheduling.scheduleReminder
import themes.applyTheme
import syvetia.SyveTiaViewModel
import syvetia.SyveTiaViewModelFactory
import app.bible.reader.PrayerStateCollector
import app.ui.handlers.ActionHandler
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.util.Calendar
import java.util.Date
import java.util.Locale

class WelcomeFragment : Fragment() {
    
    /**
     * Filled in onCreate from the "Theme" key of prefsName; nothing else in this class reads it.
     */
    private var theme: Int = 0
    /**
     * Preferences file name, shared by onCreate for the theme and by onViewCreated for the "color"
     * key.
     */
    private val prefsName = "sharedPrefs"
    /**
     * Set in onCreateView and cleared in onDestroyView; code running outside that window sees
     * null, and the binding!! uses in onViewCreated depend on that window.
     */
    var binding: VersesBinding? = null
    /**
     * The URIs below are opened through ACTION_VIEW intents in onOptionsItemSelected; each is
     * parsed once per fragment instance.
     */
    private val whatsAppUri = Uri.parse("https://wa.me/+15550100000")
    private val telegramUri = Uri.parse("https://t.me/+ExampleInviteCode")
    private val websiteUri = Uri.parse("https://www.appsite.example")
    private val playStoreUri = Uri.parse("https://play.google.com/store/search?q=pub:Sample Publisher&c=apps")
    
    /**
     * Assigned at the start of onViewCreated; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var btnConfirmPrayer: Button
    
    // Verse index picked at random once per fragment instance
    private val verseNumber = listOf(
        28069, 27970, 28249, 18419, 18120, 17708, 17723, 18540, 17673, 29443,
        29447, 29396, 30565, 30608, 30588, 30549, 17820, 18678, 30625, 17760,
        28080, 28015, 30375, 18462, 18465, 5735, 14101, 14240, 14298, 14356,
        16076, 14397, 5861, 22692, 30545, 19647, 15701, 30629, 26393, 26703,
        26046, 26321, 26690, 30611, 26055, 30639, 26713, 30602, 30622, 30615,
        30596, 30639, 30602, 26684, 26682, 26665, 30550, 26124, 26153, 26143,
        26157, 26510, 16459, 26057, 28092, 26675, 23789, 26760, 26713, 27991,
        24148, 28317, 26137
    ).toMutableList().apply { shuffle() }.first()

    /**
     * Scoped to the host activity, so each fragment using activityViewModels on that activity gets
     * the same instance; the factory is handed the Application rather than the activity.
     */
    val viewModel: SyveTiaViewModel by activityViewModels {
        SyveTiaViewModelFactory(requireActivity().application)
    }
    
    /**
     * The theme must be applied before super.onCreate so that the fragment's views, inflated
     * later, take the stored theme; with no "Theme" key the value 1 is passed to applyTheme.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val preferences =
            requireActivity().getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        val defaultValue = 1
        val themeId: Int = preferences.getInt("Theme", defaultValue)
        if (themeId.equals("")) {
            applyTheme(activity, R.style.Theme_GoodNewsBible)
        } else {
            applyTheme(
                activity,
                requireActivity()
                    .getSharedPreferences(
                        prefsName, Context.MODE_PRIVATE
                    )
                    .getInt("Theme", defaultValue)
            )
        }
        // setHasOptionsMenu(true) is what makes the framework call onCreateOptionsMenu and
        // onOptionsItemSelected for this fragment.
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        theme = preferences.getInt("Theme", theme)
    }
    
    /**
     * Inflates options_menu, whose item ids are handled by onOptionsItemSelected.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.options_menu, menu)
        menu.findItem(R.id.differentTheme)
    }
    
    @SuppressLint("InflateParams")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Ad setup is started before the layout is inflated; AppState.interstitialAd is read again
        // at the end of onViewCreated.
        AppState.initAds(requireContext())
        AppState.loadInterstitialAd(requireContext())
        // Inflated with attachToRoot false so that the fragment manager attaches the returned root
        // itself.
        val inflate = inflater.inflate(R.layout.verses, container, false)
        // id always holds the id of the view being looked up, so when the nested checks stop early
        // it names the first missing view for the exception message below.
        var id = R.id.adsLayout
        // Each lookup goes one level deeper only when the previous view was found; confirmPrayer,
        // scrollView, tvTopic, tvVerseNumber, verseProgressBar and weeklyVerse are only checked
        // for presence and are not stored in the binding.
        val adsLayout = ViewBindings.findChildViewById<FrameLayout>(inflate, id)
        if (adsLayout != null) {
            id = R.id.bottomNav
            val bottomNav = ViewBindings.findChildViewById<BottomNavigationView>(inflate, id)
            if (bottomNav != null) {
                id = R.id.confirmPrayer
                if (ViewBindings.findChildViewById<Button>(inflate, id) != null) {
                    id = R.id.nextVerse
                    val nextVerse = ViewBindings.findChildViewById<Button>(inflate, id)
                    if (nextVerse != null) {
                        id = R.id.nextPray
                        val nextPrayer = ViewBindings.findChildViewById<Button>(inflate, id)
                        if (nextPrayer != null) {
                            id = R.id.scrollView
                            if (ViewBindings.findChildViewById<ScrollView>(inflate, id) != null) {
                                id = R.id.tvReading
                                val tvReading = ViewBindings.findChildViewById<TextView>(inflate, id)
                                if (tvReading != null) {
                                    id = R.id.tvTitle
                                    val tvTitle = ViewBindings.findChildViewById<TextView>(inflate, id)
                                    if (tvTitle != null) {
                                        id = R.id.tvTopic
                                        if (ViewBindings.findChildViewById<TextView>(inflate, id) != null) {
                                            id = R.id.tvVerse
                                            val tvVerse = ViewBindings.findChildViewById<TextView>(inflate, id)
                                            if (tvVerse != null) {
                                                id = R.id.tvVerseNumber
                                                if (ViewBindings.findChildViewById<TextView>(inflate, id) != null) {
                                                    id = R.id.tvVerseNumberBound
                                                    val tvVerseNumberBound =
                                                        ViewBindings.findChildViewById<TextView>(inflate, id)
                                                    if (tvVerseNumberBound != null) {
                                                        id = R.id.verseProgressBar
                                                        if (ViewBindings.findChildViewById<ProgressBar>(inflate, id) != null) {
                                                            id = R.id.weeklyVerse
                                                            if (ViewBindings.findChildViewById<TextView>(inflate, id) != null) {
                                                                // The root must be a ConstraintLayout; any other
                                                                // root type fails here with a ClassCastException
                                                                // rather than with the missing-view message.
                                                                val constraintLayout =
                                                                    inflate as ConstraintLayout
                                                                // Only these nine views go into VersesBinding; other
                                                                // views, such as the prayer button and the ad
                                                                // templates, are found later with findViewById.
                                                                binding = VersesBinding(
                                                                    constraintLayout,
                                                                    adsLayout,
                                                                    bottomNav,
                                                                    nextVerse,
                                                                    nextPrayer,
                                                                    tvReading,
                                                                    tvTitle,
                                                                    tvVerse,
                                                                    tvVerseNumberBound
                                                                )
                                                                return constraintLayout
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
        // Reached only when a lookup returned null; for example, if tvTitle is absent, id is
        // R.id.tvTitle and the message ends with that view's full resource name.
        throw NullPointerException("Missing required view with ID: ".plus(inflate.resources.getResourceName(id)))
    }

    
    /**
     * Clearing binding here keeps the fragment from holding the old view tree while it sits on the
     * back stack without a view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
    
    /**
     * The intents are built on every menu selection, before the item id is checked; each handled
     * branch returns true to consume the event, and unknown ids go to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val telegramIntent = Intent(Intent.ACTION_VIEW, telegramUri)
        Intent(Intent.ACTION_VIEW, whatsAppUri)
        val playStoreIntent = Intent(Intent.ACTION_VIEW, playStoreUri)
        val appPageUri = "https://play.google.com/store/apps/details?id=${requireContext().packageName}".toUri()
        val appPageIntent = Intent(Intent.ACTION_VIEW, appPageUri)
        return when (item.itemId) {
            
            R.id.menu_settings -> {
                // view?.let skips navigation when the fragment has no view, so a late menu event
                // does nothing rather than throwing.
                view?.let { Navigation.findNavController(it).navigate(R.id.action_welcome_to_settings, null) }
                true
            }
            
            // The external links are started through context?, so nothing happens when the
            // fragment is detached.
            R.id.telegram_menu -> {
                context?.startActivity(telegramIntent)
                true
            }
            
            R.id.verse_of_day_menu -> {
                view?.let { Navigation.findNavController(it).navigate(R.id.action_welcome_to_reading, null) }
                true
            }
            
            R.id.website_menu -> {
                val websiteIntent = Intent(Intent.ACTION_VIEW, websiteUri)
                context?.startActivity(websiteIntent)
                true
            }
            
            R.id.play_store_menu -> {
                context?.startActivity(playStoreIntent)
                true
            }
            
            // The share item opens the Play Store details page built from this app's own package
            // name.
            R.id.share -> {
                context?.startActivity(appPageIntent)
                true
            }
            
            R.id.action_favorites -> {
                view?.let { Navigation.findNavController(it).navigate(R.id.action_welcome_to_favorites, null) }
                true
            }
            
            // Navigates to the same favorites destination as action_favorites.
            R.id.action_read_home -> {
                view?.let { Navigation.findNavController(it).navigate(R.id.action_welcome_to_favorites, null) }
                true
            }
            
            R.id.search_menu -> {
                view?.let { Navigation.findNavController(it).navigate(R.id.action_welcome_to_search, null) }
                true
            }
            
            R.id.nextRandomVerse -> {
                view?.let { Navigation.findNavController(it).navigate(R.id.action_welcome_to_random, null) }
                true
            }
            
            else -> super.onOptionsItemSelected(item)
        }
    }
    
    /**
     * Wires the whole screen in a fixed order: prayer button, toolbar, view-model observers, the
     * verse request, reminders, first-open and rating logic, bottom navigation, ads, and finally
     * the daily verse and typeface settings in AppState.
     */
    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Initialize the button
        btnConfirmPrayer = view.findViewById(R.id.confirmPrayer)

        // Check if prayer confirmed today
        val sharedPref by lazy {
            // PrayerPrefs holds only the date of the last confirmed prayer, written by the click
            // listener below.
            requireContext().getSharedPreferences("PrayerPrefs", MODE_PRIVATE)
        }
        val lastDate = sharedPref.getString("last_prayer_date", "")
        // Dates are compared as "yyyy-MM-dd" strings in the device's local time zone, so the
        // button unlocks again at local midnight.
        val todayDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())

        // The button is disabled only when the stored string equals today's formatted date; with
        // no stored date, or one from an earlier day, it is enabled and blue.
        if (lastDate == todayDate) {
            btnConfirmPrayer.isEnabled = false
            btnConfirmPrayer.text = "Prayer confirmed"
            btnConfirmPrayer.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(requireContext(), R.color.grey))
        } else {
            btnConfirmPrayer.isEnabled = true
            btnConfirmPrayer.text = "Claim the Prayer"
            btnConfirmPrayer.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(requireContext(), R.color.blue))
        }

        // Click listener
        btnConfirmPrayer.setOnClickListener {
            requireContext().getSharedPreferences("PrayerPrefs", MODE_PRIVATE).edit {
                putString("last_prayer_date", SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                    .format(Date()))
            }
            btnConfirmPrayer.isEnabled = false
            btnConfirmPrayer.text = "Prayer confirmed"
            btnConfirmPrayer.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(requireContext(), R.color.grey))
        }

        // The host must be an AppCompatActivity or this cast throws; the action bar is shown
        // because this screen relies on the options menu.
        val toolbar = (activity as AppCompatActivity).supportActionBar
        toolbar?.show()

        // Observe the daily verse
        viewModel.syveTia.observe(viewLifecycleOwner
        ) { verse ->
            binding?.tvVerse?.text = verse?.toString()
            verse?.let { ActionHandler(this, 12).invoke(it) }
        }
        // Collection runs in the view lifecycle scope and is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { PrayerStateCollector(this@WelcomeFragment).collect() }

        // Builds the month without padding and the day padded to two digits; for example, March 5
        // gives "305" and December 25 gives "1225".
        fun getCurrentMonthDay(): String {
            val calendar = Calendar.getInstance()
            val day = calendar.get(Calendar.DAY_OF_MONTH)
            val month = calendar.get(Calendar.MONTH) + 1 // Month is 0-based
            return "%d%02d".format(month, day)
        }

        val today = getCurrentMonthDay()
        // Requested after the observers are registered, so they receive the value that results
        // from this request.
        viewModel.loadSyveTia(today)

        viewLifecycleOwner.lifecycleScope.launch {
            // flowWithLifecycle pauses collection when the view drops below STARTED, which happens
            // before onDestroyView clears binding, so the binding!! calls below run only while the
            // view exists.
            viewModel.screenState.flowWithLifecycle(viewLifecycleOwner.lifecycle).collect { state ->
                when (state) {
                    is ScreenState.Loading -> {
                        // Loading clears the three text fields and shows a black placeholder title
                        // until the next state arrives.
                        binding!!.tvVerseNumberBound.text = ""
                        binding!!.tvVerse.text = ""
                        binding!!.tvReading.text = ""
                        binding!!.tvTitle.text = "Loading verse..."
                        binding!!.tvTitle.setTextColor(
                            resources.getColor(R.color.black, null))
                        binding!!.tvVerse.gravity = 17
                    }

                    is ScreenState.MonthReading -> {
                        binding!!.tvTitle.gravity = 17
                        binding!!.tvTitle.setTextColor(
                            resources.getColor(R.color.purple_500, null))
                        binding!!.tvVerse.gravity = 17
                        binding!!.tvTitle.text = state.title
                        binding!!.tvVerseNumberBound.text =
                            state.tvVerseNumberBound.toString()
                        // A verse may start with its number, e.g. "17 For God so loved..."
                        val full = state.tvVerse
                        val pattern = "^(\\d+)\\s+(.*)".toRegex()
                        val matchResult = pattern.find(full)

                        if (matchResult != null) {
                            // Only the second group is kept; for "17 For God so loved..." tvVerse
                            // gets "For God so loved...", and text with no leading number is shown
                            // unchanged.
                            val (_, verse) = matchResult.destructured
                            binding!!.tvVerse.text = verse
                        } else {
                            binding!!.tvVerse.text = full
                        }
                        binding!!.tvReading.text = state.reading
                    }

                    is ScreenState.WeeklyReading -> {
                        // A weekly reading shows only a title naming the week's Monday and clears
                        // the other fields.
                        binding!!.tvVerseNumberBound.text = ""
                        binding!!.tvVerse.text = ""
                        binding!!.tvReading.text = ""
                        binding!!.tvTitle.text =
                            "Reading for the week starting ${state.monday}"
                        binding!!.tvTitle.setTextColor(
                            resources.getColor(R.color.black, null))
                        binding!!.tvVerse.gravity = 17
                    }

                    is ScreenState.SyveTia -> {
                        // A null themeItem or themeType leaves each field empty instead of showing
                        // the text "null".
                        val type = state.themeItem?.themeType
                        binding!!.tvVerseNumberBound.text = type?.title ?: ""
                        binding!!.tvTitle.text = type?.description ?: ""
                        binding!!.tvTitle.setTextColor(
                            resources.getColor(android.R.color.holo_green_dark, null)
                        )
                        binding!!.tvVerse.text = type?.verse ?: ""

                        binding!!.tvVerse.gravity = 17
                    }

                    is ScreenState.Error -> {
                        // Error changes only the title text and its color; the other fields keep
                        // whatever the previous state put in them.
                        binding!!.tvTitle.text = state.message
                        binding!!.tvTitle.setTextColor(
                            resources.getColor(R.color.red, null))
                    }
                }
            }
        }

        val notificationPrefs = requireContext().getSharedPreferences("notification_prefs", MODE_PRIVATE)
        val notificationsScheduled = notificationPrefs
            .getBoolean("notifications_scheduled", false)
        requireContext().getSharedPreferences("notification_prefs", MODE_PRIVATE)

        val night = ReminderTime.NIGHT
        val afternoon = ReminderTime.AFTERNOON
        val morning = ReminderTime.MORNING
        // In either branch the notification channel is created before the morning, afternoon and
        // night reminders are scheduled.
        if (Build.VERSION.SDK_INT >= 31) {
            createNotificationChannel(requireContext())
            val context = requireContext()
            scheduleReminder(context, morning)
            scheduleReminder(context, afternoon)
            scheduleReminder(context, night)
        } else {
            createNotificationChannel(requireContext())
            val context = requireContext()
            scheduleReminder(context, morning)
            scheduleReminder(context, afternoon)
            scheduleReminder(context, night)
        }

        val prefs = requireContext().getSharedPreferences(
            "com.obtarel.goodnewbible", MODE_PRIVATE)
        // first_open is written once and never overwritten, so it keeps the time of the earliest
        // launch that reached this screen.
        if (!prefs.contains("first_open")) {
            prefs.edit {
                putLong(
                    "first_open", System.currentTimeMillis(),
                )
            }
        }

        val dialogPrefs = requireContext().getSharedPreferences(
            "com.obtarel.goodnewbible", MODE_PRIVATE)
        // Once rateApp is true the rating prompt is skipped on every later launch.
        val dialogHasRated = dialogPrefs.getBoolean("rateApp", false)
        if (!dialogHasRated) {
            val lastPromptTime = dialogPrefs.getLong(
                "last_prompt", 0)
            val firstOpenTime = dialogPrefs.getLong(
                "first_open", 0)
            val now = System.currentTimeMillis()
            // Despite its name, this and the next value hold elapsed milliseconds; firstOpenTime
            // is never 0 here because first_open was stored just above.
            val daysSinceFirstOpen = now - firstOpenTime
            val daysSinceLastPrompt = now - lastPromptTime
            // 1000 * 60 * 60 * 24 * 5 is 432,000,000 ms, computed as an Int and still below
            // Int.MAX_VALUE, so it does not overflow before the toLong conversion.
            val fiveDays = (1000 * 60 * 60 * 24 * 5).toLong()
            // A last_prompt of 0 means the user was never prompted, so the wait counts from the
            // first open; for example, first opened six days ago and never prompted shows the
            // dialog, while first opened today does not.
            if (lastPromptTime == 0L) {
                if (daysSinceFirstOpen >= fiveDays) {
                    val prefs = requireContext().getSharedPreferences(
                        "com.obtarel.goodnewbible", MODE_PRIVATE)
                    AlertDialog.Builder(
                        requireContext())
                        .setTitle("Enjoying our app?")
                        .setMessage(
                            "If you like this Bible App, please take a moment to rate us 5 Stars on the Play Store."
                        ).setPositiveButton("Rate Now") { _: DialogInterface, _: Int ->
                            prefs.edit { putBoolean(
                                "rateApp", true) }
                            
                            // The market scheme is opened with startActivity. If no installed app
                            // handles it, a toast says so instead.
                            val intent = Intent(
                                Intent.ACTION_VIEW,
                                "market://details?id=${requireContext().packageName}".toUri()
                            )
                            // Rate Now sets rateApp before launching the store, so the prompt
                            // stops even if no store app opens.
                            try { startActivity(intent) } catch (e: ActivityNotFoundException) {
                                Toast.makeText(requireContext(), "No app can open the Play Store", Toast.LENGTH_LONG).show()
                            }
                        }
                        .setNegativeButton("Later") { _: DialogInterface, _: Int ->
                            prefs.edit { putLong(
                                "last_prompt", System.currentTimeMillis(),) }
                        }
                        .setCancelable(false)
                        .show()
                }
            } else {
                // Shown again only when five days have passed since the last Later answer; sooner
                // launches skip the dialog.
                if (daysSinceLastPrompt >= fiveDays) {
                    val prefs = requireContext().getSharedPreferences(
                        "com.obtarel.goodnewbible", MODE_PRIVATE)
                    AlertDialog.Builder(requireContext())
                        .setTitle("Enjoying our app?")
                        .setMessage("If you like this Bible App, please take a moment to rate us 5 Stars on the Play Store.")
                        .setPositiveButton("Rate Now") { _: DialogInterface, _: Int ->
                            prefs.edit { putBoolean(
                                "rateApp", true) }
                            val intent = Intent(
                                Intent.ACTION_VIEW,
                                "market://details?id=${requireContext().packageName}".toUri()
                            )
                            // Same store launch as in the first-prompt branch, with a toast when
                            // no installed app handles the market URI.
                            try { startActivity(intent) } catch (e: ActivityNotFoundException) {
                                Toast.makeText(requireContext(), "No app can open the Play Store", Toast.LENGTH_LONG).show()
                            }
                        }
                        .setNegativeButton("Later") { _: DialogInterface, _: Int ->
                            prefs.edit {
                                putLong(
                                    "last_prompt", System.currentTimeMillis(),
                                )
                            }
                        }
                        .setCancelable(false)
                        .show()
                }
            }
        }

        // stats, readingPlans and prayers all open the settings destination and choosePlan opens
        // the reading destination; returning true marks the tapped item as selected, while false
        // leaves the selection unchanged.
        binding!!.bottomNav.setOnItemSelectedListener { menuItem ->
            when (menuItem.itemId) {
                R.id.stats -> {
                    // requireView throws if the fragment has no view when the item is tapped.
                    Navigation.findNavController(requireView()).navigate(R.id.action_welcome_to_settings, null)
                    true
                }
                R.id.readingPlans -> {
                    Navigation.findNavController(requireView()).navigate(R.id.action_welcome_to_settings, null)
                    true
                }
                R.id.choosePlan -> {
                    Navigation.findNavController(requireView()).navigate(R.id.action_welcome_to_reading, null)
                    true
                }
                R.id.prayers -> {
                    Navigation.findNavController(requireView()).navigate(R.id.action_welcome_to_settings, null)
                    true
                }
                else -> false
            }
        }

        // The string resource is used only when AdConfigManager supplies no unit id.
        val idAdUnit = AdConfigManager.nativeAdUnitId ?: requireContext().getString(R.string.native_ad)
        // Ads load unless the "showAds" key in AppPrefs has been set to false; a missing key
        // counts as true.
        val ads = requireContext()
            .getSharedPreferences("AppPrefs", MODE_PRIVATE)
            .getBoolean("showAds", true)
        if (ads) {
            // Each loader requests exactly one ad and places it in its own template,
            // nativeTemplate here and nativeTemplate2 below; a failed load is only logged, and the
            // template is left without an ad.
            val adLoader = AdLoader.Builder(requireContext(), idAdUnit)
                .forNativeAd { nativeAd ->
                    view.findViewById<TemplateView>(R.id.nativeTemplate).setNativeAd(nativeAd)
                }
                .withAdListener(
                    object : AdListener() {
                        override fun onAdFailedToLoad(adError: LoadAdError) {
                            Log.d("WelcomeFragment", adError.message)
                        }
                    }
                )
                .withNativeAdOptions(NativeAdOptions.Builder()
                    .build()).build()
            // loadAds with a count of 1 makes a single request; the callback above runs only when
            // an ad arrives.
            adLoader.loadAds(AdRequest.Builder().build(), 1)
            
            // Uses the same ad unit id as the first loader, but the ad goes into the second
            // template.
            val adLoader2 = AdLoader.Builder(requireContext(), idAdUnit)
                .forNativeAd { nativeAd ->
                    view.findViewById<TemplateView>(R.id.nativeTemplate2).setNativeAd(nativeAd)
                }
                .withAdListener(
                    object : AdListener() {
                        override fun onAdFailedToLoad(adError: LoadAdError) {
                            Log.d("WelcomeFragment", adError.message)
                        }
                    }
                )
                .withNativeAdOptions(NativeAdOptions.Builder()
                    .build()).build()
            adLoader2.loadAds(AdRequest.Builder().build(), 1)
        }

        val sharedPrefs = requireActivity().getSharedPreferences(prefsName, MODE_PRIVATE)
        sharedPrefs.getInt("color", R.color.black)

        val interstitial = AppState.interstitialAd

        // This file stores the day on which verseNo was last chosen, plus the display settings
        // read below.
        val preferencesVerse =
            requireActivity().getSharedPreferences("com.obtarel.siswatibible", MODE_PRIVATE)
        val appDay = preferencesVerse.getString("day", "")

        // LocalDate.toString gives the ISO form yyyy-MM-dd, which is compared with the stored
        // "day" string.
        val currentDay = LocalDate.now().toString()

        @Suppress("SameParameterValue")
        if (appDay != currentDay) {
            preferencesVerse.edit {
                putString("day", currentDay)
            }

            preferencesVerse.edit {
                putInt("verseNo", verseNumber)
            }
        } else {
            preferencesVerse.getInt("verseNo", 0)
        }

        // The values stored in AppState are read again from preferences every time the view is
        // created, so changes made on other screens take effect the next time this screen is
        // shown.
        AppState.showOption = preferencesVerse.getInt("showOption", 3)
        AppState.textSize = preferencesVerse.getInt("textSize", 22)           //sets 22 as the default
        AppState.typefaceNo = preferencesVerse.getInt("typefaceno", 14)       //sets font 14 as the default

        // Ids 1 to 13 load font files from assets and ids 14 to 18 pick built-in typefaces; any
        // other id, such as 0 or 19, falls back to the same italic asset as 13. With the default
        // 14, Typeface.DEFAULT is used and no asset is read.
        AppState.typeface = when (AppState.typefaceNo) {

            1 -> Typeface.createFromAsset(requireContext().assets, "fonts/ACaslonPro-Semibold.otf")
            2 -> Typeface.createFromAsset(requireContext().assets, "fonts/CarterOne-Regular.ttf")
            3 -> Typeface.createFromAsset(requireContext().assets, "fonts/EBGaramond-Bold.ttf")
            4 -> Typeface.createFromAsset(requireContext().assets, "fonts/GenBkBasI.ttf")
            5 -> Typeface.createFromAsset(requireContext().assets, "fonts/GentiumBasic-Bold.ttf")
            6 -> Typeface.createFromAsset(requireContext().assets, "fonts/NunitoSans-ExtraBold.ttf")
            7 -> Typeface.createFromAsset(requireContext().assets, "fonts/NunitoSans-SemiBold.ttf")
            8 -> Typeface.createFromAsset(requireContext().assets, "fonts/OpenSans-ExtraBold.ttf")
            9 -> Typeface.createFromAsset(requireContext().assets, "fonts/OpenSans-SemiBold.ttf")
            10 -> Typeface.createFromAsset(requireContext().assets, "fonts/Roboto-Medium.ttf")
            11 -> Typeface.createFromAsset(
                requireContext().assets,
                "fonts/sanfranciscodisplay-light-webfont.ttf"
            )

            12 -> Typeface.createFromAsset(
                requireContext().assets,
                "fonts/sanfranciscodisplay-medium-webfont.ttf"
            )

            13 -> Typeface.createFromAsset(
                requireContext().assets, "fonts/SourceSansPro-Italic.ttf"
            )

            14 -> Typeface.DEFAULT
            15 -> Typeface.DEFAULT_BOLD
            16 -> Typeface.MONOSPACE
            17 -> Typeface.SANS_SERIF
            18 -> Typeface.SERIF
            else -> Typeface.createFromAsset(requireContext().assets, "fonts/SourceSansPro-Italic.ttf")

        }
    }
}
