/*
 * A no-argument callback that opens the manager's purchase flow over the shop fragment's activity.
 */
package callbacks

import billing.BillingManager2
import com.obtarel.efikbible.trivia.ui.screens.ShopFragment

/** Starts the subscription purchase from the shop once the manager's client is ready. */
class ReadyClientCallback(
    kind: Int,
    private val manager: BillingManager2,
    private val fragment: ShopFragment
) : () -> Unit {
    override fun invoke() {
        // requireActivity throws if the fragment is detached by the time this runs.
        manager.launchPurchaseFlow(fragment.requireActivity())
    }
}
