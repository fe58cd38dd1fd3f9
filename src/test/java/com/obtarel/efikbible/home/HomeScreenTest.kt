/*
 * Exercises the home screen end to end. Each test seeds shared preferences or reads the
 * daily-verse DAO, launches MainActivity, and checks the resulting views, dialogs, toasts and
 * started intents. Robolectric resets preferences between tests, so a test that launches several
 * times depends on writes from its own earlier launches.
 */
package com.obtarel.efikbible.home

import com.obtarel.efikbible.*
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Typeface
import android.os.Looper
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.core.content.edit
import app.bible.ui.AppState
import com.google.android.ads.nativetemplates.TemplateView
import com.obtarel.efikbible.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {

    /**
     * Every test starts with the test WorkManager and notifications granted, because launching the
     * home screen schedules the reminders.
     */
    @Before
    fun setUp() = prepareApp()

    private fun prefs(name: String) = app.getSharedPreferences(name, Context.MODE_PRIVATE)

    /** Today's row of daily_verses is shown once loaded. */
    @Test
    fun showsTodaysVerse() {
        // The expected row comes straight from the DAO, so the checks hold on whatever day the
        // test runs.
        val row = runBlocking { dailyDao().getSyveTia(todayKey()) }!!
        val binding = shown<WelcomeFragment>(launchMain()).binding!!
        // The verse arrives from Room on another thread, so the test waits for the reference
        // before comparing the other fields.
        waitUntil { binding.tvVerseNumberBound.text.toString() == row.reference }
        assertEquals(row.verse, binding.tvVerse.text.toString())
        assertEquals(row.inspiration, binding.tvTitle.text.toString())
    }

    /** The prayer can be claimed once a day. */
    @Test
    fun claimsThePrayerForToday() {
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        // Storing yesterday's date (now minus 86,400,000 ms) leaves today unclaimed, so the button
        // starts enabled.
        prefs("PrayerPrefs").edit { putString("last_prayer_date", format.format(Date(System.currentTimeMillis() - 86_400_000L))) }
        val button = launchMain().findViewById<Button>(R.id.confirmPrayer)
        assertTrue(button.isEnabled)
        assertEquals("Claim the Prayer", button.text.toString())
        // A click must disable the button, change its label and store today's date in the same
        // yyyy-MM-dd format.
        button.performClick()
        assertFalse(button.isEnabled)
        assertEquals("Prayer confirmed", button.text.toString())
        assertEquals(format.format(Date()), prefs("PrayerPrefs").getString("last_prayer_date", null))
        // A second launch reads the stored date and keeps the button disabled, so the claim
        // outlives the activity.
        assertFalse(launchMain().findViewById<Button>(R.id.confirmPrayer).isEnabled)
    }

    /** The options menu opens the links and the settings screen. */
    @Test
    fun optionsMenuOpensLinksAndScreens() {
        val activity = launchMain()
        val links = mapOf(
            R.id.telegram_menu to "https://t.me/+ExampleInviteCode",
            R.id.website_menu to "https://www.appsite.example",
            R.id.share to "https://play.google.com/store/apps/details?id=${app.packageName}"
        )
        // Each item must start an ACTION_VIEW intent with exactly its URI; nextStartedActivity
        // takes one intent off the queue per item.
        for ((item, uri) in links) {
            shadowOf(activity).clickMenuItem(item)
            val intent = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, intent.action)
            assertEquals(uri, intent.dataString)
        }
        // Search and settings navigate within the graph instead of starting activities;
        // popBackStack returns home before the settings item is clicked.
        shadowOf(activity).clickMenuItem(R.id.search_menu)
        assertEquals(R.id.toSearchFragment, nav(activity).currentDestination!!.id)
        nav(activity).popBackStack()
        shadowOf(activity).clickMenuItem(R.id.menu_settings)
        assertEquals(R.id.readerSettingsFragment, nav(activity).currentDestination!!.id)
    }

    /** The bottom navigation shows its four words and leads to the reading and settings screens. */
    @Test
    fun bottomNavigationNavigates() {
        val activity = launchMain()
        // Three items lead to the settings screen and choosePlan leads to the book list.
        val targets = mapOf(R.id.readingPlans to R.id.readerSettingsFragment, R.id.prayers to R.id.readerSettingsFragment,
            R.id.stats to R.id.readerSettingsFragment, R.id.choosePlan to R.id.bookFragment)
        for ((item, screen) in targets) {
            // The binding is fetched afresh each round, after the previous round has returned
            // home.
            val bar = shown<WelcomeFragment>(activity).binding!!.bottomNav
            val label = bar.findViewById<View>(item).findViewById<View>(com.google.android.material.R.id.navigation_bar_item_small_label_view)
            if (item != bar.selectedItemId) assertEquals(View.VISIBLE, label.visibility)
            bar.selectedItemId = item
            assertEquals(screen, nav(activity).currentDestination!!.id)
            // Returning home and idling before the next round means each selection starts from the
            // home screen.
            nav(activity).popBackStack()
            idle()
        }
    }

    /** After five days the rate prompt shows; Later waits again, Rate Now opens the store. */
    @Test
    fun ratePromptAfterFiveDays() {
        // Six days is past the five-day threshold, so the first launch shows the prompt.
        val sixDaysAgo = System.currentTimeMillis() - 6 * 86_400_000L
        prefs("com.obtarel.goodnewbible").edit { putLong("first_open", sixDaysAgo) }
        launchMain()
        var dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Later (the negative button) stores last_prompt as the click time, which must be later
        // than the seeded first_open.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(prefs("com.obtarel.goodnewbible").getLong("last_prompt", 0) > sixDaysAgo)

        ShadowDialog.reset()
        // After ShadowDialog.reset, a null here means this launch showed no prompt because
        // last_prompt is recent.
        launchMain()
        assertNull(ShadowDialog.getLatestDialog())

        // Moving last_prompt back six days makes the prompt due again.
        prefs("com.obtarel.goodnewbible").edit { putLong("last_prompt", sixDaysAgo) }
        val activity = launchMain()
        dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Rate Now (the positive button) sets rateApp and starts the market URI for this package.
        assertTrue(prefs("com.obtarel.goodnewbible").getBoolean("rateApp", false))
        assertEquals("market://details?id=${app.packageName}", shadowOf(activity).nextStartedActivity.dataString)

        // With no app for the store link, Rate Now says so instead of failing.
        prefs("com.obtarel.goodnewbible").edit { putBoolean("rateApp", false) }
        // With checkActivities on, Robolectric throws ActivityNotFoundException for an intent that
        // no activity resolves; the app must turn that into a toast.
        shadowOf(app).checkActivities(true)
        launchMain()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals("No app can open the Play Store", ShadowToast.getTextOfLatestToast())
    }

    /** Both native templates get an ad, none when showAds is false. */
    @Test
    fun nativeAdsFollowShowAds() {
        var activity = launchMain()
        // Native ads load asynchronously, so the test waits for the second template to appear
        // before checking the first.
        waitUntil { activity.findViewById<TemplateView>(R.id.nativeTemplate2).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, activity.findViewById<TemplateView>(R.id.nativeTemplate).visibility)

        // With showAds false in AppPrefs, both templates must stay GONE even after the looper is
        // drained.
        prefs("AppPrefs").edit { putBoolean("showAds", false) }
        activity = launchMain()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, activity.findViewById<TemplateView>(R.id.nativeTemplate).visibility)
        assertEquals(View.GONE, activity.findViewById<TemplateView>(R.id.nativeTemplate2).visibility)
    }

    /** The saved reader settings are restored into AppState at start. */
    @Test
    fun restoresReaderSettings() {
        // The seeded values are read into AppState's static fields at launch; the test expects
        // typeface number 16 to resolve to Typeface.MONOSPACE.
        prefs("com.obtarel.siswatibible").edit { putInt("showOption", 1); putInt("textSize", 30); putInt("typefaceno", 16) }
        launchMain()
        assertEquals(1, AppState.showOption)
        assertEquals(30, AppState.textSize)
        assertEquals(16, AppState.typefaceNo)
        assertEquals(Typeface.MONOSPACE, AppState.typeface)
    }

    /** The daily-verse card copies and shares its text. */
    @Test
    fun copiesAndSharesTheDailyVerse() {
        val row = runBlocking { dailyDao().getSyveTia(todayKey()) }!!
        val activity = launchMain()
        val binding = shown<WelcomeFragment>(activity).binding!!
        // verseView starts with the reference once Room has delivered the row.
        waitUntil { binding.verseView.text.startsWith(row.reference) }
        assertEquals(row.prayer, binding.prayerView.text.toString())

        binding.primaryButton.performClick()
        // The copied clip must start with the reference and contain the verse, and a toast
        // confirms the copy.
        val copied = activity.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString()
        assertTrue(copied.startsWith(row.reference) && copied.contains(row.verse))
        assertEquals(app.getString(R.string.copied_to_clipboard), ShadowToast.getTextOfLatestToast())

        binding.secondaryButton.performClick()
        // Share starts a chooser that wraps an ACTION_SEND intent whose text equals the copied
        // text, so copy and share send the same string.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The typed getParcelableExtra overload needs API 33, so the older deprecated form is
        // used.
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals(copied, send.getStringExtra(Intent.EXTRA_TEXT))
    }
}
