/*
 * A purchase event that carries an error message, set once by the subclass constructor.
 */
package app.billing;

/** A purchase or its consumption failed with message (billing.Failure). */
public abstract class PurchaseErrorEvent extends PurchaseEvent {
    public final String message;

    protected PurchaseErrorEvent(String message) {
        this.message = message;
    }
}
