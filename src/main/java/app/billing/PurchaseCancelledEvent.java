package app.billing;

/** The user closed the purchase sheet (billing.Cancelled). */
public abstract class PurchaseCancelledEvent extends PurchaseEvent {
}
