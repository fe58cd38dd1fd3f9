package billing

internal data class PurchaseSuccess(
    val coinsAwarded: Int,
    val purchaseToken: String
)  : BillingState() {
    override fun toString(): String = "Success(coinsAwarded=$coinsAwarded, purchaseToken=$purchaseToken)"
}
