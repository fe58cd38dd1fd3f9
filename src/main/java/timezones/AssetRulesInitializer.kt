/*
 * When threetenbp initializes zone rules, registers a TZDB provider read from the bundled asset.
 * The asset stream is closed once the provider has been built.
 */
package timezones

import android.content.Context
import org.threeten.bp.zone.TzdbZoneRulesProvider
import org.threeten.bp.zone.ZoneRulesInitializer
import org.threeten.bp.zone.ZoneRulesProvider

// Registers the time-zone rules that ThreeTenABP ships in the app's assets.
class AssetRulesInitializer(private val context: Context) : ZoneRulesInitializer() {
    override fun initializeProviders() {
        context.assets.open("org/threeten/bp/TZDB.dat").use { ZoneRulesProvider.registerProvider(TzdbZoneRulesProvider(it)) }
    }
}
