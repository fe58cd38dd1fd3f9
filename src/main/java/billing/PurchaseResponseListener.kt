/*
 * Receives the billing client's answers to purchase and product-details queries and passes them on
 * to BillingManager. Owned purchases whose tokens are not in the manager's consumed set go to
 * handlePurchase, and product details replace the manager's product list.
 */
package billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.QueryProductDetailsResult

internal class PurchaseResponseListener(private val manager: BillingManager) : PurchasesResponseListener, ProductDetailsResponseListener {
    /**
     * A non-OK response is dropped without changing any state.
     */
    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: List<Purchase>) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            purchases.forEach {
                if (!manager.consumedTokens.contains(it.purchaseToken)) {
                    manager.handlePurchase(it)
                }
            }
        }
    }

    /**
     * A failure, or an OK result with a null list, leaves an empty list, so products shown earlier
     * are cleared rather than kept.
     */
    override fun onProductDetailsResponse(billingResult: BillingResult, productDetailsResult: QueryProductDetailsResult) {
        val detailsList = manager._productDetails
        val emptyList = emptyList<ProductDetails>()
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            detailsList.value = productDetailsResult.productDetailsList ?: emptyList
        } else {
            android.util.Log.e("BillingManager", "Query product details failed: ${billingResult.debugMessage}")
            detailsList.value = emptyList
        }
    }
}
