/*
 * Immutable purchase-success state carrying the number of coins awarded, with equality and hash
 * code both based on that count alone.
 */
package app.quiz;

public final class PurchaseSuccess extends PurchaseState {
    public final int coinsAwarded;

    public PurchaseSuccess(int coinsAwarded) {
        this.coinsAwarded = coinsAwarded;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PurchaseSuccess)) {
            return false;
        }
        PurchaseSuccess success = (PurchaseSuccess) other;
        return this.coinsAwarded == success.coinsAwarded;
    }

    @Override
    public final int hashCode() {
        // The coin count itself serves as the hash, consistent with equals.
        return this.coinsAwarded;
    }

    @Override
    public final String toString() {
        // For 100 coins this prints "Success(coinsAwarded=100)".
        StringBuilder sb = new StringBuilder("Success(coinsAwarded=");
        sb.append(this.coinsAwarded);
        sb.append(')');
        return sb.toString();
    }
}
