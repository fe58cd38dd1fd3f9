/*
 * Two purchase outcomes, CANCELLED and FAILED, each a separate field-less instance created once
 * when the class is initialized.
 */
package app.quiz;

public final class PurchaseCancelled extends PurchaseState {
    public static final PurchaseCancelled CANCELLED;
    public static final PurchaseCancelled FAILED;

    static {
        PurchaseCancelled cancelled = new PurchaseCancelled();
        CANCELLED = cancelled;
        PurchaseCancelled failed = new PurchaseCancelled();
        FAILED = failed;
    }
}
