/*
 * Answers the coin billing client's connection callbacks. On success it sends both queries back to
 * back without waiting, so their answers can arrive in either order. Each query gets its own
 * PurchaseResponseListener on the same manager.
 */
package listeners

import android.util.Log
import billing.BillingManager
import billing.PurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams

/**
 * Once the coin client is connected, loads the coin products' details and replays the coin
 * purchases not yet consumed, both through PurchaseResponseListener.
 */
class BillingConnectionListener(private val manager: BillingManager, kind: Int) : BillingClientStateListener {

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // A failed setup is only logged; nothing is queried and no retry happens here.
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            Log.e("BillingManager", "Billing setup failed: ${billingResult.debugMessage}")
            return
        }
        // If the manager holds no client at this point, both queries are skipped without a log.
        val client = manager.billingClient ?: return
        // Every id is queried as a one-time (INAPP) product, matching the purchase query below.
        val products = manager.productIds.map {
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(it)
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
        }
        client.queryProductDetailsAsync(
            QueryProductDetailsParams.newBuilder().setProductList(products).build(),
            PurchaseResponseListener(manager)
        )
        client.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(),
            PurchaseResponseListener(manager)
        )
    }

    /**
     * Only logs the disconnect; no reconnection is attempted here.
     */
    override fun onBillingServiceDisconnected() {
        Log.d("BillingManager", "Billing service disconnected")
    }
}
