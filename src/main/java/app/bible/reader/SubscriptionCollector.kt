/*
 * Passes the subscription manager's public state to a ValueCollector built around the given
 * SharedPreferences, suspending while collection runs.
 */
package app.bible.reader

import android.content.SharedPreferences
import com.obtarel.efikbible.BibleApplication

object SubscriptionCollector {
    suspend fun collect(application: BibleApplication, preferences: SharedPreferences) {
        application.subscriptionManager.publicState.collect(ValueCollector(preferences, 1))
    }
}
