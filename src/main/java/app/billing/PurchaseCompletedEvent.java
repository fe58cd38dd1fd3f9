/*
 * A purchase event that carries its coin count, set once by the subclass constructor and fixed
 * afterwards.
 */
package app.billing;

/** A coin purchase consumed and worth coinsAwarded coins (billing.PurchaseSuccess). */
public abstract class PurchaseCompletedEvent extends PurchaseEvent {
    public final int coinsAwarded;

    protected PurchaseCompletedEvent(int coinsAwarded) {
        this.coinsAwarded = coinsAwarded;
    }
}
