/*
 * Billing state for a purchase still awaiting completion, identified by its token.
 */
package app.quiz

data class Pending(val purchaseToken: String) : BillingState()
