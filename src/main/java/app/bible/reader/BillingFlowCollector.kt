/*
 * A shared collector that only logs the product ids of each emitted list; it keeps and changes
 * nothing.
 */
package app.bible.reader

import android.util.Log
import com.android.billingclient.api.ProductDetails
import kotlinx.coroutines.flow.FlowCollector

/** Logs each list of coin products the billing connection loads. */
object BillingFlowCollector {
    val instance = FlowCollector<List<ProductDetails>> { details ->
        Log.d("BillingManager", "Products loaded: ${details.map { it.productId }}")
    }
}
