package shop

/** A remove-ads plan: id is the Play subscription product, productId its base plan. */
data class SubscriptionPlan(val id: String, val productId: String, val name: String, val price: String)
