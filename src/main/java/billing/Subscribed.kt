/*
 * Active-subscription state holding the acknowledged purchase that matched productIds.
 */
package billing

import com.android.billingclient.api.Purchase

data class Subscribed(val purchase: Purchase) : BillingState()
