/*
 * Turns the asynchronous in-app purchase query into a blocking call that returns the owned
 * purchases, or null if none arrive in time.
 */
package billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import handlers.PurchasesResponseHandler
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

internal class QueryPurchasesLambda(
    private val manager: BillingManager,
    private val productType: String
) {
    /**
     * Blocks the calling thread for up to three seconds, so calling it on the main thread would
     * freeze that thread for as long. If billingClient is null, no query starts and the full wait
     * passes before null is returned.
     */
    fun invoke(): List<Purchase>? {
        val queryPurchasesParams = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.INAPP)
            .build()
        val purchases = Ref.ObjectRef<List<Purchase>?>()
        val latch = CountDownLatch(1)
        manager.billingClient?.queryPurchasesAsync(
            queryPurchasesParams,
            PurchasesResponseHandler(purchases, latch, productType, 4)
        )
        // Wait for callback to set purchases (block for up to 3 seconds)
        latch.await(3, TimeUnit.SECONDS)
        // Holds whatever PurchasesResponseHandler stored before the wait ended, or null if it
        // stored nothing.
        return purchases.element
    }
}
