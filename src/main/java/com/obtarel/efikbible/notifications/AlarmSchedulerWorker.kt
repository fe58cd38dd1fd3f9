/*
 * Fetches the verse stored for a given time of day and today's day of year, then posts it as a
 * notification that opens MainActivity at that verse. doWork reads the "time_of_day" input and
 * builds a DailyVerseRepository over the database's verse DAO. It blocks on an IO-dispatched call
 * to get the verse. It then checks notification permission, builds the title, text and tap intent,
 * and posts to a channel and fixed id chosen by the time of day. Every outcome except missing
 * input returns success, so WorkManager does not retry.
 */
package com.obtarel.efikbible.notifications

import android.Manifest
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.obtarel.efikbible.MainActivity
import com.obtarel.efikbible.R
import com.obtarel.efikbible.trivia.data.database.BibleTriviaDatabase
import helper.NotificationChannelHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import repository.DailyVerseRepository
import java.util.Calendar

class AlarmSchedulerWorker(
    appContext: Context,
    params: WorkerParameters
) : Worker(appContext, params) {

    override fun doWork(): Result {
        // Without the "time_of_day" input string there is nothing to look up, so the work fails at
        // once.
        val timeOfDay = inputData.getString("time_of_day") ?: return Result.failure()
        // Calendar.getInstance uses the device's default time zone and locale, giving 1 to 366.
        val dayOfYear = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)

        // Get DAO manually
        val dao = BibleTriviaDatabase.getInstance(applicationContext).syveTiaDao()
        val repository = DailyVerseRepository(dao)

        // Run blocking to fetch verse
        val syveTia = runBlocking(Dispatchers.IO) { repository.getSyveTia(timeOfDay, dayOfYear) }

        // A null result means no verse is stored for this slot and day; that case is only logged.
        if (syveTia != null) {
            val verse = syveTia.verse
            val chapter = syveTia.chapter
            val bookName = syveTia.bookName

            // Only on Android 13 and later is the runtime permission needed. Returning success
            // here means WorkManager does not retry while the permission is missing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                ContextCompat.checkSelfPermission(
                    applicationContext,
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                Log.w("AlarmSchedulerWorker", "Notification permission not granted. Skipping.")
                return Result.success()
            }

            // Any value other than "morning" or "afternoon" gets the night label, but the channel
            // lookup below needs exactly "night".
            val label = when(timeOfDay) {
                "morning" -> "Morning Verse"
                "afternoon" -> "Afternoon Verse"
                else -> "Night Verse"
            }

            val title = label
            // This short reference goes only into the debug log; the notification shows fullText.
            val notificationText = "${syveTia.bookName} $chapter:$verse"

            val notificationHelper = NotificationChannelHelper(applicationContext)

            // For example, book "John", chapter 3 and verse 16 give "John 3:16" on the first line
            // and the verse text on the next.
            val fullText = "$bookName $chapter:$verse\n${syveTia.text}"
            val bookNumber = syveTia.bookNumber

            // These extras let MainActivity open the verses screen at this book, chapter and verse
            // when the notification is tapped.
            val intent = Intent(applicationContext, MainActivity::class.java).apply {
                putExtra("navigateToVerses", true)
                putExtra("bookNumber", bookNumber)
                putExtra("bookName", bookName)
                putExtra("chapter", chapter)
                putExtra("verse", verse)
            }

            // An unknown time of day shows no notification but is still logged below
            run showNotification@{
                val(channelId, notificationId) = when(timeOfDay) {
                    "morning" -> "morning_verse_channel" to 1001
                    "afternoon" -> "afternoon_verse_channel" to 1002
                    "night" -> "night_verse_channel" to 1003
                    else -> return@showNotification
                }
                // The notification id doubles as the request code, so each time of day keeps its
                // own PendingIntent. FLAG_UPDATE_CURRENT replaces the extras of an earlier one for
                // the same slot.
                val pendingIntent = PendingIntent.getActivity(
                    applicationContext,
                    notificationId,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                val builder = NotificationCompat.Builder(applicationContext, channelId)
                    .setSmallIcon(R.drawable.ic_book)
                    .setContentTitle(title)
                    .setContentText(fullText)
                    .setStyle(NotificationCompat.BigTextStyle().bigText(fullText))
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)

                val notification = builder.build()

                try {
                    // Posting with the same fixed id replaces the earlier notification for that
                    // time of day instead of stacking.
                    notificationHelper.notificationManager.notify(notificationId, notification)
                } catch (e: SecurityException) {
                    // A SecurityException is only printed, and the work still reports success.
                    e.printStackTrace()
                }
            }

            Log.d("AlarmSchedulerWorker", "Notification shown: $notificationText")
        } else {
            Log.d("AlarmSchedulerWorker", "No verse found for $timeOfDay")
        }

        return Result.success()
    }
}
