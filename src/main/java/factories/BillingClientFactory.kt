/*
 * Each invocation builds a new billing client from the manager's context, purchase listener and
 * pending-purchase settings, so repeated calls never share a client.
 */
package factories

import billing.BillingManager2
import com.android.billingclient.api.BillingClient

/** Builds the subscription manager's client, reporting purchases to its listener. */
class BillingClientFactory(private val manager: BillingManager2, kind: Int) : () -> BillingClient {
    override fun invoke(): BillingClient =
        BillingClient.newBuilder(manager.context)
            .setListener(manager.listener)
            .enablePendingPurchases(manager.pendingPurchasesParams)
            .build()
}
