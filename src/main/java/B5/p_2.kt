package B5

import android.content.SharedPreferences
import app.bible.ui.MultiViewAdapter
import billing.Subscribed
import kotlinx.coroutines.flow.FlowCollector

/**
 * R8-merged flow collectors: kind 1 keeps "showAds" off exactly while the subscription state is
 * Subscribed, kind 2 shows each emitted list in the adapter.
 */
class p_2(val captured: Any?, val kind: Int) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            1 -> (captured as SharedPreferences).edit().putBoolean("showAds", value !is Subscribed).apply()
            else -> (captured as MultiViewAdapter).submitList(value as List<Any>)
        }
    }
}
