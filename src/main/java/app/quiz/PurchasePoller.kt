package app.quiz

import com.android.billingclient.api.Purchase
import kotlinx.coroutines.delay

// ---------------- Polling unacknowledged purchases ----------------
suspend fun GameViewModel.PurchasePoller() {
    while (pendingPurchaseToken != null) {
        // Waits 5 * 60 * 1000 = 300000 ms (five minutes) before every check, the first included.
        delay(5 * 60 * 1000L)
        val purchase = billing.QueryPurchasesLambda(pendingPurchaseToken!!)
        if (purchase != null && purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            billingManager.handlePurchase(purchase)
            // Clearing the token ends the loop; otherwise polling repeats.
            pendingPurchaseToken = null
        }
    }
}
