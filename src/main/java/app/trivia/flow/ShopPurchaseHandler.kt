package app.trivia.flow

import android.util.Log
import app.quiz.ErrorState
import billing.BillingManager2
import callbacks.ReadyClientCallback
import com.android.billingclient.api.BillingFlowParams
import com.obtarel.efikbible.trivia.ui.screens.ShopFragment
import subscriptions.Subscription

// Shop click handlers: kind 0 starts the billing flow for the clicked product id,
// any other kind hands the clicked subscription plan to a BillingManager2 once its client is ready.
class ShopPurchaseHandler(
    val fragment: ShopFragment,
    val kind: Int
) : (Any?) -> Unit {
    override fun invoke(any: Any?) {
        when (kind) {
            0 -> {
                // Kind 0 expects a String product id; any other type throws ClassCastException
                // here.
                val productId = any as String
                val activity = fragment.getActivity()
                // With no activity attached, the click is dropped and no error state is set.
                if (activity != null) {
                    val shopViewModel = fragment.shopViewModel
                    val billingManager = shopViewModel.billingManager
                    // Only products already loaded into productDetails can match; the first one
                    // with this id is used.
                    val details = billingManager.productDetails.value.firstOrNull { it.productId == productId }
                    if (details != null) {
                        val productDetailsParamsList = listOf(
                            BillingFlowParams.ProductDetailsParams.newBuilder()
                                .setProductDetails(details)
                                .build()
                        )
                        val params = BillingFlowParams.newBuilder()
                            .setProductDetailsParamsList(productDetailsParamsList)
                            .build()
                        billingManager.billingClient?.launchBillingFlow(activity, params)
                        Log.d("ProductId", "Billing Flow started")
                    } else {
                        Log.d("ProductId", "Product not found")
                        // Surfaces the missing product to the UI through the ViewModel's error
                        // state.
                        shopViewModel.errorState.value = ErrorState("Product not found")
                    }
                }
            }
            else -> {
                // Any other kind expects a Subscription; a different type throws on this cast.
                val subscription = any as Subscription
                val context = fragment.requireContext()
                // A new manager is built on every click, given the application's subscription ids
                // and the plan's product and base plan ids.
                val manager = BillingManager2(
                    context,
                    (context.applicationContext as com.obtarel.efikbible.BibleApplication).subscriptionManager.productIds,
                    subscription.productId,
                    subscription.basePlanId
                )
                manager.withReadyClient(
                    ReadyClientCallback(4, manager, fragment)
                )
            }
        }
    }
}
