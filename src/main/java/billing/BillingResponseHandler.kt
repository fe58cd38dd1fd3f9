/*
 * Turns billing-library callbacks into BillingManager2 state changes and the "showAds" preference.
 * An owned-purchase query either finds an acknowledged subscription or starts a product-details
 * query. That query yields the ProductsLoaded state that launchPurchaseFlow needs. Purchase
 * updates acknowledge new purchases or mark owned ones as Subscribed. Apart from the manager it
 * holds no state, so separate instances behave alike.
 */
package billing

import callbacks.BillingCallback

import android.util.Log

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryProductDetailsResult

class BillingResponseHandler(private val manager: BillingManager2) :
    PurchasesResponseListener,
    PurchasesUpdatedListener,
    ProductDetailsResponseListener {

    override fun onProductDetailsResponse(
        billingResult: BillingResult,
        result: QueryProductDetailsResult
    ) {
        val state = manager.state
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            // A null list is treated as empty, and only the first product is kept; if two products
            // come back, ProductsLoaded holds just the first one.
            val productDetails = result.productDetailsList ?: emptyList()
            if (productDetails.isNotEmpty()) {
                state.value = ProductsLoaded(productDetails.first())
            } else {
                state.value = BillingError("No subscription products found")
            }
        } else {
            state.value = BillingError("Query product details failed: ${billingResult.debugMessage}")
        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        val state = manager.state
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                // A null purchases list changes nothing, and only PURCHASED entries are handled,
                // so pending purchases are skipped.
                purchases?.forEach { purchase ->
                    if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                        // A purchase counts when any of its products appears in
                        // manager.productIds.
                        val isValidProduct = purchase.products.any { it in manager.productIds }
                        // A new purchase is acknowledged and hides ads, but the state is left as
                        // it was. In this handler, Subscribed is set only for purchases that are
                        // already acknowledged.
                        if (!purchase.isAcknowledged) {
                            val params = AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.purchaseToken)
                                .build()
                            manager.billingClient.acknowledgePurchase(params, BillingCallback(9, manager, purchase))
                            if (isValidProduct) {
                                manager.prefs.edit().putBoolean("showAds", false).apply()
                            }
                        } else if (isValidProduct) {
                            state.value = Subscribed(purchase)
                        }
                    }
                }
            }
            BillingClient.BillingResponseCode.USER_CANCELED -> {
                state.value = Canceled
            }
            else -> {
                // Any other response code becomes a BillingError carrying the client's debug text.
                state.value = BillingError("Purchase update failed: ${billingResult.debugMessage}")
            }
        }
    }

    override fun onQueryPurchasesResponse(result: BillingResult, purchases: List<Purchase>) {
        val prefs = manager.prefs
        val state = manager.state
        Log.d("Billing", """
            Purchase query completed
            Response: ${result.responseCode}
            Debug: ${result.debugMessage}
            Purchases count: ${purchases.size}
        """.trimIndent())

        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            Log.d("Billing", "Processing ${purchases.size} purchases")

            // Only a purchase that is both valid and acknowledged counts. For [A valid but
            // unacknowledged, B valid and acknowledged], B is chosen, and a list with only
            // unacknowledged purchases finds nothing.
            val validPurchase = purchases.firstOrNull { purchase ->
                val isValidProduct = purchase.products.any { it in manager.productIds }
                val isAcknowledged = purchase.isAcknowledged

                Log.d("Billing", """
                                    Checking purchase: ${purchase.purchaseToken}
                                    Products: ${purchase.products}
                                    IsAcknowledged: $isAcknowledged
                                    ValidProduct: $isValidProduct
                                """.trimIndent())

                isValidProduct && isAcknowledged
            }

            when {
                validPurchase != null -> {
                    Log.d("Billing", "Active subscription found: ${validPurchase.products}")
                    state.value = Subscribed(validPurchase)
                    prefs.edit().putBoolean("showAds", false).apply()
                }
                else -> {
                    Log.d("Billing", "No active subscription found")
                    // Loading covers the wait until the new handler's onProductDetailsResponse
                    // sets ProductsLoaded or an error.
                    state.value = Loading
                    val queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                        .setProductList(listOf(
                            QueryProductDetailsParams.Product.newBuilder()
                                .setProductId(manager.productId)
                                .setProductType(BillingClient.ProductType.SUBS)
                                .build()))
                        .build()

                    manager.billingClient.queryProductDetailsAsync(
                        queryProductDetailsParams,
                        BillingResponseHandler(manager)
                    )

                    // Ads are turned back on whenever no acknowledged valid subscription is found,
                    // including while a new purchase still awaits acknowledgement.
                    prefs.edit().putBoolean("showAds", true).apply()
                }
            }
        } else {
            // On failure the state holds the error, while "showAds" keeps its earlier value.
            val errorMessage = "Query purchases failed: ${result.debugMessage}"
            Log.e("Billing", errorMessage)
            state.value = BillingError(errorMessage)
        }
    }
}
