/*
 * A callable object that, when invoked, starts the purchase flow of the billing manager it holds,
 * on the activity it holds.
 */
package actions

import androidx.fragment.app.FragmentActivity
import billing.BillingManager2

/** Launches the subscription purchase once its product details have loaded. */
class PendingPurchaseAction(
    kind: Int,
    private val manager: BillingManager2,
    private val activity: FragmentActivity
) : () -> Unit {
    override fun invoke() {
        manager.launchPurchaseFlow(activity)
    }
}
