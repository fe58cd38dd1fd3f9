package subscriptions

/** A subscription plan to buy: the Play product and the base plan within it. */
data class Subscription(val productId: String, val basePlanId: String)
