/*
 * Keeps one lazily built billing client for a subscription product and routes purchase checks and
 * purchase launching through a single state flow. withReadyClient connects when needed and then
 * calls queryPurchases, whose handler sets Subscribed, Loading, ProductsLoaded or an error and
 * updates the "showAds" preference. launchPurchaseFlow relies on that order: it opens checkout
 * only when the flow already holds ProductsLoaded, and from any other state it first requests
 * product details.
 */
package billing

import actions.PendingPurchaseAction

import callbacks.BillingCallback

import connection.ConnectionListener

import factories.BillingClientFactory

import android.content.Context
import android.content.SharedPreferences
import android.util.Log

import androidx.fragment.app.FragmentActivity

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * productIds decides which owned purchases count as the subscription, productId is the single
 * product queried for details, and basePlanId selects the offer used at checkout.
 */
class BillingManager2(
    val context: Context,
    val productIds: List<String>,
    val productId: String,
    val basePlanId: String
) {
    /**
     * The application's manager, called with named arguments; it only keeps the subscription state
     * in step (no purchase flow is launched through it, so it has no base plan; scriptUrl is unused).
     */
    constructor(initialProductId: String, scriptUrl: String, context: Context, productIds: List<String>) :
        this(context, productIds, initialProductId, "")

    /**
     * These private preferences hold the "showAds" flag that the response handler writes.
     */
    val prefs: SharedPreferences =
        context.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE)

    val pendingPurchasesParams = PendingPurchasesParams.newBuilder()
        .enableOneTimeProducts()
        .build()

    val listener = BillingResponseHandler(this)
    /**
     * The client is built on the first read of billingClient, not when the manager is constructed.
     */
    private val billingClientLazy = lazy(BillingClientFactory(this@BillingManager2, 20))

    private val _state = MutableStateFlow<BillingState>(Idle)
    /**
     * publicState and state both return this one flow object, so a write through any of them
     * reaches every collector.
     */
    val publicState: MutableStateFlow<BillingState> = _state
    val state: MutableStateFlow<BillingState> get() = _state

    val billingClient: BillingClient
        get() = billingClientLazy.value

    /**
     * When the client is ready, block runs and purchases are refreshed at once; otherwise block is
     * handed to a ConnectionListener for the new connection.
     */
    fun withReadyClient(block: () -> Unit) {
        if (billingClient.isReady) {
            block()
            queryPurchases()
        } else {
            billingClient.startConnection(ConnectionListener(this, block))
        }
    }

    fun launchPurchaseFlow(activity: FragmentActivity) {
        if (!billingClient.isReady) {
            state.value = BillingError("Billing client not ready")
            return
        }

        when (val currentState = state.value) {
            is ProductsLoaded -> {
                // This picks the offer whose base plan equals basePlanId. For example, with
                // monthly and yearly offers and basePlanId "monthly", the monthly token is used,
                // and an id that matches nothing gives null.
                val basePlanOffer = currentState.productDetails
                    .subscriptionOfferDetails
                    ?.find { it.basePlanId == basePlanId }
                    ?.offerToken

                if (basePlanOffer != null) {
                    val productDetailsParams =
                        BillingFlowParams.ProductDetailsParams
                            .newBuilder()
                            .setProductDetails(currentState.productDetails)
                            .setOfferToken(basePlanOffer)
                            .build()

                    val billingFlowParams = BillingFlowParams.newBuilder()
                        .setProductDetailsParamsList(listOf(productDetailsParams))
                        .build()
                    billingClient.launchBillingFlow(activity, billingFlowParams)!!
                } else {
                    state.value = BillingError("Subscription plan not found")
                }
            }
            else -> {
                // Without loaded details, checkout cannot be built, so product details are
                // requested and the activity travels on inside a PendingPurchaseAction.
                val queryProductDetailsParams =
                    QueryProductDetailsParams.newBuilder()
                        .setProductList(
                            listOf(
                                QueryProductDetailsParams.Product.newBuilder()
                                    .setProductId(productId)
                                    .setProductType(BillingClient.ProductType.SUBS)
                                    .build()
                            )
                        )
                        .build()
                billingClient.queryProductDetailsAsync(
                    queryProductDetailsParams,
                    BillingCallback(10, this@BillingManager2, PendingPurchaseAction(2, this@BillingManager2, activity))
                )
            }
        }
    }

    /** Keeps "showAds" in step with the subscription state for as long as the state emits. */
    suspend fun syncSubscriptionState(prefs: SharedPreferences) =
        app.bible.reader.SubscriptionCollector.collect(context.applicationContext as com.obtarel.efikbible.BibleApplication, prefs)

    /**
     * When not connected, this sets the error state and returns instead of querying.
     */
    fun queryPurchases() {
        if (!billingClient.isReady) {
            Log.e("Billing", "Billing client not ready")
            state.value = BillingError("Billing client not ready")
            return
        }

        Log.d("Billing", "Querying purchases for product IDs: $productIds")

        // This asks for all owned subscriptions, and onQueryPurchasesResponse filters them against
        // productIds.
        billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.SUBS)
                .build(),
            BillingResponseHandler(this)
        )
    }
}
