/*
 * Sets up the daily verse reminders. The notification channels are created first. Each slot then
 * gets its own uniquely named periodic WorkManager job, whose first run is delayed until the
 * slot's next start hour.
 */
package scheduling

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.obtarel.efikbible.notifications.AlarmSchedulerWorker
import helper.NotificationChannelHelper
import reminders.ReminderTime
import java.util.Calendar
import java.util.concurrent.TimeUnit

/** Creates the channels the reminder notifications post to, one for each time of day. */
fun createNotificationChannel(context: Context) {
    // Notification channels exist only from API 26 (O), so on older versions nothing is created.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
    val manager = NotificationChannelHelper(context).notificationManager
    // Creating a channel whose id already exists does not add another channel, so repeated calls
    // leave three channels.
    manager.createNotificationChannel(NotificationChannel("morning_verse_channel", "Morning Verse", NotificationManager.IMPORTANCE_HIGH))
    manager.createNotificationChannel(NotificationChannel("afternoon_verse_channel", "Afternoon Verse", NotificationManager.IMPORTANCE_HIGH))
    manager.createNotificationChannel(NotificationChannel("night_verse_channel", "Night Verse", NotificationManager.IMPORTANCE_HIGH))
}

/**
 * Runs [AlarmSchedulerWorker] once a day at the slot's hour. Work already scheduled for the slot
 * is kept, so calling this again does not move it.
 */
fun scheduleReminder(context: Context, time: ReminderTime) {
    val now = Calendar.getInstance()
    val next = (now.clone() as Calendar).apply {
        set(Calendar.HOUR_OF_DAY, time.hour)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
        // If the slot's hour today is now or already past, the first run moves to tomorrow. For
        // example, at 14:30 the AFTERNOON slot (13) first runs tomorrow at 13:00, a delay of 22.5
        // hours.
        if (!after(now)) add(Calendar.DAY_OF_YEAR, 1)
    }
    val request = PeriodicWorkRequestBuilder<AlarmSchedulerWorker>(1, TimeUnit.DAYS)
        .setInitialDelay(next.timeInMillis - now.timeInMillis, TimeUnit.MILLISECONDS)
        .setInputData(workDataOf("time_of_day" to time.timeOfDay))
        .build()
    // The unique name comes from timeOfDay, for example morning_verse for MORNING, so the three
    // slots never replace each other's jobs.
    WorkManager.getInstance(context)
        .enqueueUniquePeriodicWork("${time.timeOfDay}_verse", ExistingPeriodicWorkPolicy.KEEP, request)
}
