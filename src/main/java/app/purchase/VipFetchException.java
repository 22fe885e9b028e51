/*
 * An unchecked exception for a failed VIP fetch; both its error field and its message use
 * networkError.
 */
package app.purchase;

public final class VipFetchException extends RuntimeException {
    public final PurchaseError error = PurchaseError.networkError;

    public VipFetchException() {
        super("fetch vip failure: " + PurchaseError.networkError);
    }
}
