/*
 * Reads AndroidThreeTen's private static flag by reflection once, on first access. It exposes the
 * library's own AtomicBoolean, so reads see the library's current state.
 */
package timezones

import com.jakewharton.threetenabp.AndroidThreeTen
import java.util.concurrent.atomic.AtomicBoolean

// AndroidThreeTen's once-per-process flag, which BibleApplication checks as AndroidThreeTen.init() does.
object TimeZoneSetup {
    val initialized: AtomicBoolean =
        AndroidThreeTen::class.java.getDeclaredField("initialized").apply { isAccessible = true }.get(null) as AtomicBoolean
}
