/*
 * Forwards each product-details emission from the application's billing manager to the shared
 * BillingFlowCollector instance.
 */
package app.bible.reader

import com.obtarel.efikbible.BibleApplication

object BillingCollector {
    suspend fun collect(application: BibleApplication) {
        application.billingManager.productDetails.collect(BillingFlowCollector.instance)
    }
}
