/*
 * Robolectric tests for buying coins and subscriptions. Products appear on the shop screen, taps
 * on list rows go through BillingClient, and BillingManager and BillingManager2 are also driven
 * directly. A purchase is recorded on BillingClient before the tap. The result is read back from
 * the trivia database balance, the consumed_tokens set in billing_prefs and the showAds
 * preference. Every test starts with 40 coins and no recorded purchases.
 */
package com.obtarel.efikbible.shop

import com.obtarel.efikbible.*
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.quiz.PurchaseCancelled
import billing.BillingManager
import billing.BillingManager2
import billing.PurchaseSuccess
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.ProductType
import com.android.billingclient.api.BillingResult
import com.google.android.material.snackbar.Snackbar
import com.obtarel.efikbible.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ShopBillingTest {

    @Before
    fun setUp() = prepareShop(coins = 40)

    @Test
    fun shopShowsTheBalanceFiveCoinPacksAndFourPlans() {
        val activity = openShop()
        // The balance text is filled in from the database asynchronously, so the test waits for it
        // before reading the lists.
        waitUntil { activity.findViewById<android.widget.TextView>(R.id.coins_text).text.toString() == "Your Coins: 40" }
        assertEquals(5, activity.findViewById<RecyclerView>(R.id.coins_list).adapter!!.itemCount)
        // Row 4 is the last of the five coin packs.
        assertEquals("5000 Coins", activity.findViewById<RecyclerView>(R.id.coins_list).row(4).text(R.id.coin_amount))
        assertEquals("$24.99", activity.findViewById<RecyclerView>(R.id.coins_list).row(4).text(R.id.coin_price))
        assertEquals(4, activity.findViewById<RecyclerView>(R.id.subscriptions_list).adapter!!.itemCount)
        assertEquals("6 Months", activity.findViewById<RecyclerView>(R.id.subscriptions_list).row(2).text(R.id.plan_name))
    }

    @Test
    fun coinsAreCreditedOnlyForARecordedPurchaseAndAPendingOneIsPolled() {
        val activity = openShop()
        val vm = shopVm(activity)
        // After leaving the shop and coming back, a result is still shown once.
        nav(activity).navigate(R.id.statsFragment)
        idle()
        nav(activity).popBackStack()
        idle()
        val snackbars = mutableListOf<View>()
        // Snackbars attach under the content view, so a hierarchy listener collects each one as it
        // is added.
        activity.findViewById<ViewGroup>(android.R.id.content).setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View, child: View) { if (child is Snackbar.SnackbarLayout) snackbars += child }
            override fun onChildViewRemoved(parent: View, child: View) {}
        })
        // With nothing recorded, the purchase ends as cancelled. idle(5000) lets delayed work run,
        // and exactly one snackbar must have appeared.
        activity.findViewById<RecyclerView>(R.id.coins_list).row(1).performClick()
        idle(5000)
        assertSame(PurchaseCancelled.CANCELLED, vm.uiFlow.value)
        assertEquals(1, snackbars.size)

        // Recording coins_500 before tapping row 1 makes the flow succeed. 40 + 500 gives 540, and
        // the token then appears among consumed_tokens.
        val bought = BillingClient.recordPurchase(ProductType.INAPP, "coins_500")
        activity.findViewById<RecyclerView>(R.id.coins_list).row(1).performClick()
        waitUntil { coins() == 540 }
        val consumed = app.getSharedPreferences("billing_prefs", Context.MODE_PRIVATE).getStringSet("consumed_tokens", null)
        assertTrue(bought.purchaseToken in consumed!!)

        // A pending purchase credits nothing yet, and the view model holds its token.
        val pending = BillingClient.recordPendingPurchase(ProductType.INAPP, "coins_100")
        activity.findViewById<RecyclerView>(R.id.coins_list).row(0).performClick()
        idle()
        assertEquals(pending.purchaseToken, vm.pendingPurchaseToken)
        BillingClient.completePendingPurchase(pending.purchaseToken)
        // Advancing the clock five minutes lets the poll see the completed purchase. 540 + 100
        // gives 640, and the held token is cleared.
        idle(5 * 60 * 1000L)
        waitUntil { coins() == 640 }
        assertNull(vm.pendingPurchaseToken)
    }

    @Test
    fun aRecordedSubscriptionIsAcknowledgedAndTurnsAdsOff() {
        val activity = openShop()
        // showAds reads true while the key is unset.
        assertTrue(showAds())
        val sub = BillingClient.recordPurchase(ProductType.SUBS, "sub_6_months")
        // Row 2 is the 6 Months plan, matching sub_6_months.
        activity.findViewById<RecyclerView>(R.id.subscriptions_list).row(2).performClick()
        idle()
        assertTrue(sub.isAcknowledged)
        assertFalse(showAds())
    }

    // Rule: a coin purchase is consumed and credited once, also when it is reported again.
    @Test
    fun aCoinTokenIsConsumedAndCreditedOnce() {
        // Dispatchers.Main.immediate runs the manager's coroutines on the main looper, which
        // idle() drains.
        val manager = BillingManager(app, CoroutineScope(Dispatchers.Main.immediate))
        manager.startConnection()
        val purchase = BillingClient.recordPurchase(ProductType.INAPP, "coins_1000")
        manager.handlePurchase(purchase)
        idle()
        val first = manager.consumeResults.value as PurchaseSuccess
        assertEquals(1000, first.coinsAwarded)
        // Resetting purchaseState lets the same purchase be handled again, so only the record of
        // its token can block a second credit.
        manager.purchaseState.value = billing.PurchaseIdle
        manager.handlePurchase(purchase)
        // A second manager over the same app reads the same persisted records, which is how a
        // restart is exercised.
        val restarted = BillingManager(app, CoroutineScope(Dispatchers.Main.immediate))
        restarted.handlePurchase(purchase)
        idle()
        assertSame(billing.PurchaseIdle, manager.consumeResults.value)
        assertSame(billing.PurchaseIdle, restarted.consumeResults.value)
    }

    // Rule: an owned subscription turns showAds off; with none it is on.
    @Test
    fun showAdsFollowsTheOwnedSubscription() {
        val ids = listOf("sub_1_month", "sub_3_months", "sub_6_months", "sub_12_months")
        val manager = BillingManager2(app, ids, "sub_12_months", "sub-12-months")
        // Called with an empty block so that the client is ready before the checks that follow.
        manager.withReadyClient {}
        idle()
        assertTrue(showAds())
        val sub = BillingClient.recordPurchase(ProductType.SUBS, "sub_12_months")
        // The store reports the purchase to the manager's listener.
        manager.listener.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(), mutableListOf(sub))
        assertTrue(sub.isAcknowledged)
        // queryPurchases rereads owned subscriptions and sets showAds off while sub_12_months is
        // recorded, then on again after clearRecordedPurchases.
        manager.queryPurchases()
        assertFalse(showAds())
        BillingClient.clearRecordedPurchases()
        manager.queryPurchases()
        assertTrue(showAds())
    }
}
