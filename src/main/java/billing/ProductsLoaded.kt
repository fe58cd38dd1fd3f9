/*
 * Ready-to-buy state holding the product details that launchPurchaseFlow uses at checkout.
 */
package billing

import com.android.billingclient.api.ProductDetails

data class ProductsLoaded(val productDetails: ProductDetails) : BillingState()
