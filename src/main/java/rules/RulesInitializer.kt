/*
 * Reads two private static fields of threetenbp's ZoneRulesInitializer by reflection when this
 * object is first accessed. Callers therefore get the library's own atomic objects, not copies,
 * and can inspect or set them.
 */
package rules

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import org.threeten.bp.zone.ZoneRulesInitializer

// The state of threetenbp's ZoneRulesInitializer, which BibleApplication sets as setInitializer() does.
object RulesInitializer {
    val initialized: AtomicBoolean = field("INITIALIZED")

    val initializer: AtomicReference<Any?> = field("INITIALIZER")

    @Suppress("UNCHECKED_CAST")
    private fun <T> field(name: String): T =
        ZoneRulesInitializer::class.java.getDeclaredField(name).apply { isAccessible = true }.get(null) as T
}
