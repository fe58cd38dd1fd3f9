/*
 * One collector class serves two flows, told apart by kind. captured holds what each flow needs:
 * the preferences for kind 1 and the list adapter for any other kind.
 */
package app.bible.reader

import android.content.SharedPreferences
import app.bible.ui.MultiViewAdapter
import billing.Loading
import billing.Subscribed
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow collectors: kind 1 keeps "showAds" off while a subscription is owned, kind 2
 * shows each emitted list in the adapter.
 */
class ValueCollector(val captured: Any?, val kind: Int) : FlowCollector<Any?> {
    /**
     * captured is cast on every emit, so a captured object that does not match kind throws
     * ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            // Only a finished purchase query changes it: Loading follows one that found no subscription.
            1 -> when (value) {
                is Subscribed -> false
                // Both states write with apply. Any other value writes nothing, so the flag last
                // written stays in place.
                Loading -> true
                else -> null
            }?.let { (captured as SharedPreferences).edit().putBoolean("showAds", it).apply() }
            else -> (captured as MultiViewAdapter).submitList(value as List<Any>)
        }
    }
}
