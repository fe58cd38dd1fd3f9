package app.billing;

/**
 * The base of the coin purchases' states that BillingManager publishes; the billing package
 * names it BillingState.
 */
public abstract class PurchaseEvent {
}
