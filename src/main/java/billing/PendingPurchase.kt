package billing

internal data class PendingPurchase(
    val purchaseToken: String
) : BillingState() {
    override fun toString(): String = "Pending(purchaseToken=$purchaseToken)"
}
