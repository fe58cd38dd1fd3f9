/*
 * Carries the token of a purchase that is still awaiting payment, as a billing state.
 */
package billing

internal data class PendingPurchase(
    @JvmField val purchaseToken: String
) : BillingState() {
    override fun toString(): String = "Pending(purchaseToken=$purchaseToken)"
}
