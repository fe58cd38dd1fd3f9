/*
 * Idle is one anonymous instance, so it equals only itself. BillingState is another name for the
 * same type.
 */
package app.quiz

/** The shop's purchase state (GameViewModel.uiFlow): success, pending, cancelled or an error. */
abstract class PurchaseState {
    companion object {
        /** No purchase reported yet. */
        val Idle: PurchaseState = object : PurchaseState() {
            override fun toString() = "Idle"
        }
    }
}

typealias BillingState = PurchaseState
