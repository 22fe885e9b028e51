/*
 * An unchecked exception that signals a cancelled purchase and carries a fixed message.
 */
package app.purchase;

public final class PurchaseCancelledException extends RuntimeException {
    public PurchaseCancelledException() {
        super("purchase cancelled");
    }
}
