/*
 * Billing setup callback. Success runs the pending block and then the purchase query. Failure sets
 * a BillingError in the manager's state instead.
 */
package connection

import billing.BillingError
import billing.BillingManager2
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult

/** Runs the waiting block and then checks the subscriptions once the client is connected. */
class ConnectionListener(private val manager: BillingManager2, private val block: () -> Unit) : BillingClientStateListener {

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            // The block runs before queryPurchases, so any work queued during connection goes
            // first.
            block()
            manager.queryPurchases()
        } else {
            // The client's debugMessage is placed in the error text.
            manager.state.value = BillingError("Billing setup failed: ${billingResult.debugMessage}")
        }
    }

    override fun onBillingServiceDisconnected() {
    }
}
