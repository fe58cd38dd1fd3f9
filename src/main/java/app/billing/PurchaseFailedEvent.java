package app.billing;

/** A purchase that failed without a message. */
public abstract class PurchaseFailedEvent extends PurchaseEvent {
}
