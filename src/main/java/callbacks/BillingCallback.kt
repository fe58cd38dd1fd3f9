/*
 * Implements one ad listener and two billing listener interfaces in a single class. Each callback
 * casts the untyped first and second payloads to the types it expects, so an instance works only
 * for the callback its payloads were chosen for.
 */
package callbacks

import actions.PendingPurchaseAction
import app.ads.AdManager
import app.ads.RewardEarned
import app.ui.handlers.ActionHandler
import billing.BillingError
import billing.BillingManager2
import billing.BillingResponseHandler
import billing.ProductsLoaded
import billing.Subscribed
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsResult
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem

/**
 * Billing and reward callbacks chosen by kind: 8 credits a rewarded ad's reward, 9 marks an
 * acknowledged subscription as Subscribed, 10 launches the subscription purchase once its product
 * details have loaded.
 */
class BillingCallback(kind: Int, private val first: Any?, private val second: Any?) :
    OnUserEarnedRewardListener,
    AcknowledgePurchaseResponseListener,
    ProductDetailsResponseListener {

    // Kind 8: first is the ActionHandler that credits the coins, second the AdManager.
    override fun onUserEarnedReward(rewardItem: RewardItem) {
        (first as ActionHandler).invoke(rewardItem.amount)
        (second as AdManager).rewardedState.value = RewardEarned(rewardItem.amount, rewardItem.type)
    }

    // Kind 9: first is the BillingManager2, second the acknowledged Purchase.
    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        // Payloads of the wrong type throw ClassCastException as soon as the callback runs.
        val manager = first as BillingManager2
        val purchase = second as Purchase
        // Any non-OK code sets BillingError, with the client's debug message appended after
        // "Acknowledge failed: ".
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            manager.state.value = BillingError("Acknowledge failed: ${billingResult.debugMessage}")
        } else if (purchase.products.any { it in manager.productIds }) {
            manager.state.value = Subscribed(purchase)
        }
    }

    // Kind 10: first is the BillingManager2, second the PendingPurchaseAction to run once loaded.
    override fun onProductDetailsResponse(billingResult: BillingResult, productDetailsResult: QueryProductDetailsResult) {
        val manager = first as BillingManager2
        // The handler runs first because it may change manager.state, and the check below reads
        // that state afterwards.
        BillingResponseHandler(manager).onProductDetailsResponse(billingResult, productDetailsResult)
        // The pending action runs only when loading ended in ProductsLoaded; in any other state it
        // is dropped without a retry.
        if (manager.state.value is ProductsLoaded) {
            (second as PendingPurchaseAction).invoke()
        }
    }
}
