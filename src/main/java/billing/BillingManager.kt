/*
 * Connects to Google Play Billing, turns coin-pack purchases into coin counts, consumes each
 * purchase once and publishes the outcome as a BillingState flow. Purchases arrive through
 * onPurchasesUpdated or from PurchaseResponseListener, and both go into handlePurchase.
 * startConnection has to run first, because handlePurchase consumes through billingClient and only
 * reconnects when that client is null. Consumed tokens are loaded from shared preferences at
 * construction and written back after each consume, so tokens from earlier runs are skipped. One
 * mutable state flow backs consumeResults, billingState and purchaseState, so a write through any
 * of them is seen by all three.
 */
package billing

import android.content.Context
import androidx.core.content.edit
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import listeners.BillingConnectionListener

class BillingManager(
    private val context: Context,
    private val coroutineScope: CoroutineScope
) : PurchasesUpdatedListener {

    /**
     * Null until startConnection builds it.
     */
    var billingClient: BillingClient? = null

    /**
     * Starts as Idle and is overwritten by every outcome, so it holds only the latest result.
     */
    private val _consumeResults = MutableStateFlow<BillingState>(Idle)
    val consumeResults: StateFlow<BillingState> = _consumeResults.asStateFlow()

    /** The coin purchases' state, as the shop's view model collects it. */
    val billingState: StateFlow<BillingState>
        get() = consumeResults

    /** The same state for the shop, which puts it back to idle once a result is shown. */
    @JvmField
    val purchaseState: MutableStateFlow<BillingState> = _consumeResults

    /**
     * Public so that PurchaseResponseListener can replace the product list after a details query.
     */
    val _productDetails = MutableStateFlow<List<ProductDetails>>(emptyList())

    val productDetails: StateFlow<List<ProductDetails>> = _productDetails.asStateFlow()

    /**
     * Tokens already consumed. PurchaseResponseListener also reads this set to skip such purchases
     * before calling handlePurchase.
     */
    val consumedTokens = LinkedHashSet<String>()

    private val preferences by lazy {
        context.getSharedPreferences("billing_prefs", Context.MODE_PRIVATE)
    }

    init {
        // Restores tokens consumed in earlier runs; a missing key gives an empty set.
        consumedTokens.addAll(preferences.getStringSet("consumed_tokens", emptySet()) ?: emptySet())
    }

    // Product IDs for coin packages
    val productIds = listOf(
        "coins_100", "coins_500", "coins_1000", "coins_2500", "coins_5000"
    )

    /**
     * Builds a new client on every call, replacing any earlier one, with pending one-time
     * purchases enabled. BillingConnectionListener receives the outcome of the connection attempt.
     */
    fun startConnection() {
        // Enable pending purchases for one-time products
        val pendingPurchasesParams = PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()

        billingClient = BillingClient.newBuilder(context)
            .setListener(this)
            .enablePendingPurchases(pendingPurchasesParams)
            .build()
        billingClient?.startConnection(BillingConnectionListener(this, 27))
    }

    /** Hands the loaded coin products on for as long as the flow emits. */
    suspend fun billingCollector() = app.bible.reader.BillingCollector.collect(context.applicationContext as com.obtarel.efikbible.BibleApplication)

    /**
     * A PENDING purchase only publishes PendingPurchase. It is consumed later, once it comes back
     * as PURCHASED with a token that is not yet recorded.
     */
    fun handlePurchase(purchase: Purchase) {
        when (purchase.purchaseState) {
            Purchase.PurchaseState.PURCHASED -> {
                if (!consumedTokens.contains(purchase.purchaseToken)) {
                    // Only the first product ID counts. For example, coins_2500 gives 2500, while
                    // an unknown ID gives 0 and is still consumed.
                    val coins = when (purchase.products.firstOrNull()) {
                        "coins_100" -> 100
                        "coins_500" -> 500
                        "coins_1000" -> 1000
                        "coins_2500" -> 2500
                        "coins_5000" -> 5000
                        else -> 0
                    }
                    val consumeParams = ConsumeParams.newBuilder()
                        .setPurchaseToken(purchase.purchaseToken)
                        .build()
                    // The consume result is handled in a coroutine on coroutineScope. If
                    // billingClient is null, nothing is consumed and a new connection is started,
                    // but this purchase is not retried.
                    billingClient?.consumeAsync(consumeParams) { billingResult, _ ->
                        coroutineScope.launch {
                            when (billingResult.responseCode) {
                                // ITEM_ALREADY_OWNED is treated like OK, so the token is recorded
                                // and the coins are reported as awarded.
                                BillingClient.BillingResponseCode.OK, BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                                    consumedTokens.add(purchase.purchaseToken)
                                    // The whole set is written back each time, so the token
                                    // survives a restart and is not consumed or credited twice.
                                    preferences.edit {
                                        putStringSet(
                                            "consumed_tokens",
                                            consumedTokens
                                        )
                                    }
                                    _consumeResults.value = PurchaseSuccess(coins, purchase.purchaseToken)
                                }
                                else -> {
                                    // The token is not recorded, so a later purchase query hands
                                    // this purchase to handlePurchase again.
                                    _consumeResults.value = Failure("Consumption failed: ${billingResult.debugMessage}")
                                }
                            }
                        }
                    } ?: run {
                        // If billingClient is null, try to reconnect
                        coroutineScope.launch { startConnection() }
                    }
                }
            }
            Purchase.PurchaseState.PENDING -> {
                _consumeResults.value = PendingPurchase(purchase.purchaseToken)
            }
            else -> {
                // Ignore other states like UNSPECIFIED_STATE.
            }
        }
    }

    /**
     * OK with a null list is not treated as success: it falls through to Failure with the debug
     * message.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            purchases.forEach(::handlePurchase)
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            _consumeResults.value = Cancelled
        } else {
            _consumeResults.value = Failure(billingResult.debugMessage)
        }
    }
}
