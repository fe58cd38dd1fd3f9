/*
 * Billing state holding an error message that the shop shows once.
 */
package app.quiz

data class ErrorState(val message: String) : BillingState()
