/*
 * Failure state carrying a readable message, which toString prints as Error(message=...).
 */
package billing

data class BillingError(val message: String) : BillingState() {
    override fun toString(): String = "Error(message=$message)"
}
