/*
 * Completes a blocking purchase query: the waiting side owns the result holder and the latch, and
 * this listener writes the holder before releasing the wait.
 */
package handlers

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref

/**
 * Hands QueryPurchasesLambda the owned purchases with the purchase token it asked about (null
 * when the query fails), then releases its wait.
 */
class PurchasesResponseHandler(
    private val result: Ref.ObjectRef<List<Purchase>?>,
    private val latch: CountDownLatch,
    private val purchaseToken: String,
    kind: Int
) : PurchasesResponseListener {
    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: List<Purchase>) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            // A successful query with no purchase carrying that token stores an empty list, not
            // null. On a non-OK code the holder is not written at all.
            result.element = purchases.filter { it.purchaseToken == purchaseToken }
        }
        // Counted down on every response, success or failure, so the waiting thread is always
        // released.
        latch.countDown()
    }
}
