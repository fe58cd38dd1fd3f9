/*
 * Fetches the system notification manager from the given context at construction; the reminder
 * setup uses it to create channels.
 */
package helper

import android.app.NotificationManager
import android.content.Context

class NotificationChannelHelper(context: Context) {
    val notificationManager: NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
}
