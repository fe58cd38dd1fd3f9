/*
 * Robolectric tests of the notification prompt and the daily verse reminders. runWorker drives
 * AlarmSchedulerWorker directly for one slot and reads back the notification it posted. The tests
 * compare that notification with the row the trivia dao returns for the slot and today's day of
 * year. The prompt test checks what the Later and Allow buttons store in notification_prefs. The
 * others check the channels, the scheduled unique work and the chapter that the notification's tap
 * intent opens.
 */
package com.obtarel.efikbible.home

import com.obtarel.efikbible.*
import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.core.content.edit
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.workDataOf
import androidx.lifecycle.ViewModelProvider
import com.obtarel.efikbible.R
import com.obtarel.efikbible.notifications.AlarmSchedulerWorker
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import syvetia.SyveTiaViewModel
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class StartAndRemindersTest {

    /**
     * Runs the worker synchronously with the slot name as its time_of_day input, then looks up the
     * posted notification by the slot's id; null means nothing was posted under that id.
     */
    private fun runWorker(timeOfDay: String): Notification? {
        val worker = TestListenableWorkerBuilder.from(app, AlarmSchedulerWorker::class.java)
            .setInputData(workDataOf("time_of_day" to timeOfDay)).build()
        worker.doWork()
        // Slot names map to ids 1001 to 1003; getValue throws for any other name, so a misspelled
        // slot fails at once instead of giving null.
        val id = mapOf("morning" to 1001, "afternoon" to 1002, "night" to 1003).getValue(timeOfDay)
        return shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(id)
    }

    /** Later stores the time; Allow stores the choice and asks for POST_NOTIFICATIONS. */
    @Test
    fun notificationPermissionPrompt() {
        // With grantNotifications false, the launch is expected to show the permission dialog read
        // below.
        prepareApp(grantNotifications = false)
        val prefs = app.getSharedPreferences("notification_prefs", Context.MODE_PRIVATE)
        // Taken before launch, so the time Later stores must be at or after it.
        val before = System.currentTimeMillis()
        var activity = launchMain()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        assertTrue(prefs.getLong(activity.lastDialogShownKey, 0) >= before)

        // Clearing the stored time before relaunching lets the second launch show the dialog
        // again, this time for the Allow path.
        prefs.edit { remove(activity.lastDialogShownKey) }
        activity = launchMain()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(prefs.getBoolean(activity.permissionGrantedKey, false))
        // Robolectric records the last permission request; its permission list and request code
        // must match the activity's.
        val request = shadowOf(activity).lastRequestedPermission
        assertTrue(request.requestedPermissions.contains(Manifest.permission.POST_NOTIFICATIONS))
        assertEquals(activity.permissionRequestCode, request.requestCode)
    }

    /** The worker posts its slot's verse; channels made and the three slots scheduled. */
    @Test
    fun dailyRemindersAreScheduledAndPosted() {
        prepareApp()
        val day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
        // The dao is asked with today's day of year, the same day the worker is expected to use;
        // the !! fails the test if today has no night row.
        val row = runBlocking { dailyDao().getVerseNotification("night", day) }!!
        val notification = runWorker("night")!!
        assertEquals("night_verse_channel", notification.channelId)
        assertEquals("Night Verse", notification.extras.getString(Notification.EXTRA_TITLE))
        // The body is the reference on one line and the verse text on the next, such as the book
        // name and 3:16, then a newline and the verse.
        assertEquals("${row.bookName} ${row.chapter}:${row.verse}\n${row.text}",
            notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())

        // Launching the main activity is expected to create the three channels and enqueue one
        // unique work per slot.
        launchMain()
        val manager = app.getSystemService(NotificationManager::class.java)
        for (slot in listOf("morning", "afternoon", "night")) {
            assertNotNull(manager.getNotificationChannel("${slot}_verse_channel"))
            // single() fails when the unique name has no work or more than one entry, so each slot
            // must be enqueued exactly once.
            val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("${slot}_verse").get().single()
            assertEquals(WorkInfo.State.ENQUEUED, work.state)
            assertTrue(work.tags.contains(AlarmSchedulerWorker::class.java.name))
        }
    }

    /** The notification's intent opens its chapter in the reader. */
    @Test
    fun notificationOpensTheChapter() {
        prepareApp()
        val row = runBlocking { dailyDao().getVerseNotification("morning", Calendar.getInstance().get(Calendar.DAY_OF_YEAR)) }!!
        // Robolectric's shadow exposes the intent held by the notification's PendingIntent, which
        // then relaunches the activity.
        val intent = shadowOf(runWorker("morning")!!.contentIntent).savedIntent
        val activity = launchMain(intent)
        val entry = nav(activity).currentBackStackEntry!!
        assertEquals(R.id.versesFragment, entry.destination.id)
        // The argument named bookName carries the book number, while realName carries the book's
        // name.
        assertEquals(row.bookNumber, entry.arguments!!.getInt("bookName"))
        assertEquals(row.chapter, entry.arguments!!.getInt("chapter"))
        assertEquals(row.bookName, entry.arguments!!.getString("realName"))
    }

    /** Single verses and ranges are filled from the Bible database. */
    @Test
    fun fillsTheVerseNotifications() {
        prepareApp()
        val viewModel = ViewModelProvider(launchMain())[SyveTiaViewModel::class.java]
        // populateDailyVerses suspends, so it runs to completion before the dao is read.
        runBlocking { viewModel.populateDailyVerses() }
        // Day 1: John 3:16 in the morning, Psalms 23:1-3 in the afternoon.
        val single = runBlocking { dailyDao().getVerseNotification("morning", 1) }!!
        assertTrue(single.text, single.text.contains("For God so loved the world"))
        val range = runBlocking { dailyDao().getVerseNotification("afternoon", 1) }!!
        assertTrue(range.text, range.text.contains("my shepherd") && range.text.contains("restoreth my soul"))
    }
}
