/*
 * The kinds of purchase failure; VipFetchException always uses networkError.
 */
package app.purchase;

public enum PurchaseError {
    playUpgrade,
    playUnavailable,
    networkError
}
