/*
 * Keeps five ad unit ids in memory and updates them from a JSON document fetched over HTTP. Each
 * received id is written both to its field and to the given preferences, so the next start can
 * read it from the cache.
 */
package ads

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL

/**
 * The ad-unit ids fetched at start: BibleApplication loads the cached ones from the "ad_config"
 * preferences, then refreshIds fetches newer ones. A null id means the bundled string is used.
 */
object AdConfigManager {
    var bannerId: String? = null
    var interstitialId: String? = null
    var rewardedId: String? = null
    var nativeId: String? = null
    var openId: String? = null

    /** The native ad unit id under the name the home screen reads. */
    val nativeAdUnitId: String?
        get() = nativeId

    /**
     * Fetches the ids as a JSON object with the keys of the cache ("banner_id", "interstitial_id",
     * "rewarded_id", "native_id", "open_id") from the URL in the "config_url" setting, and caches
     * them. With no URL set, or when the fetch fails, the cached ids stay.
     */
    fun refreshIds(context: Context, preferences: SharedPreferences) {
        // A missing or empty "config_url" ends the refresh before any network work.
        val url = preferences.getString("config_url", "") ?: ""
        if (url.isEmpty()) return
        try {
            // This is a blocking network call. On the main thread, Android throws
            // NetworkOnMainThreadException, which the catch below only logs.
            val connection = URL(url).openConnection() as HttpURLConnection
            connection.connectTimeout = 10000
            connection.readTimeout = 10000
            val body = try {
                // A reply other than 200 returns from the whole method. The finally block still
                // disconnects, and no id changes.
                if (connection.responseCode != HttpURLConnection.HTTP_OK) return
                connection.inputStream.bufferedReader().use { it.readText() }
            } finally {
                connection.disconnect()
            }
            // A malformed body throws JSONException here, before the editor exists, so nothing is
            // written.
            val json = JSONObject(body)
            val editor = preferences.edit()
            for (key in listOf("banner_id", "interstitial_id", "rewarded_id", "native_id", "open_id")) {
                // Absent keys keep their current value. For example, the body {"banner_id":"x"}
                // updates only bannerId and its cached entry.
                if (!json.has(key)) continue
                val id = json.getString(key)
                editor.putString(key, id)
                // The else branch is reached only for "open_id", the last key of the list.
                when (key) {
                    "banner_id" -> bannerId = id
                    "interstitial_id" -> interstitialId = id
                    "rewarded_id" -> rewardedId = id
                    "native_id" -> nativeId = id
                    else -> openId = id
                }
            }
            // apply writes to disk asynchronously, while the fields are already updated. If
            // getString throws partway through the loop, apply is skipped, but the fields set
            // before it keep their new values.
            editor.apply()
        } catch (e: Exception) {
            Log.e("AdConfigManager", "Refresh failed: ${e.message}")
        }
    }
}
