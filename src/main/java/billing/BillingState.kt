/*
 * Gives the billing managers' fixed states readable toString text, with alias spellings that name
 * the same objects.
 */
package billing

import app.billing.PurchaseCancelledEvent
import app.billing.PurchaseErrorEvent
import app.billing.PurchaseEvent

/** The state of the billing managers: the coin purchases' events and the subscription's states. */
typealias BillingState = PurchaseEvent

/** Nothing in progress; the state both managers start in. */
object PurchaseIdle : BillingState() {
    override fun toString() = "Idle"
}

typealias Idle = PurchaseIdle

object Cancelled : PurchaseCancelledEvent() {
    override fun toString() = "Cancelled"
}

/**
 * Canceled and Cancelled are one object, so identity checks match under either name.
 */
typealias Canceled = Cancelled

/**
 * The text includes the message passed to PurchaseErrorEvent; for example, "timeout" gives
 * "Failure(message=timeout)".
 */
class Failure(message: String) : PurchaseErrorEvent(message) {
    override fun toString() = "Failure(message=$message)"
}

/** Looking up the subscription product after no active subscription was found. */
object Loading : BillingState() {
    override fun toString() = "Loading"
}
