/*
 * Reports a consumed coin purchase, with its coin count and token, as a completed-purchase event.
 */
package billing

internal data class PurchaseSuccess(
    val coinsAwarded: Int,
    val purchaseToken: String
)  : app.billing.PurchaseCompletedEvent(coinsAwarded) {
    override fun toString(): String = "Success(coinsAwarded=$coinsAwarded, purchaseToken=$purchaseToken)"
}
