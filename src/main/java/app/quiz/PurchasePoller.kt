/*
 * Polls every five minutes for the purchase behind pendingPurchaseToken. When the query's first
 * result is PURCHASED, the purchase goes to billingManager.handlePurchase and the token is
 * cleared, which ends the loop. A purchase that is still pending or not found simply waits another
 * five minutes. If no token is set, the loop never starts.
 */
package app.quiz

import com.android.billingclient.api.Purchase
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// ---------------- Polling unacknowledged purchases ----------------
suspend fun GameViewModel.PurchasePoller() {
    while (pendingPurchaseToken != null) {
        delay(5 * 60 * 1000L)
        val purchase = billing.QueryPurchasesLambda(billingManager, pendingPurchaseToken!!).invoke()?.firstOrNull()
        if (purchase != null && purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            billingManager.handlePurchase(purchase)
            pendingPurchaseToken = null
        }
    }
}

/** The coroutine FlowEventCollector launches to poll a pending coin purchase. */
class PurchasePoller(
    private val viewModel: GameViewModel,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.PurchasePoller()
}
