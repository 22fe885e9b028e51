/*
 * Wraps a purchase failure reason as a UI state value. Two instances are equal only when they hold
 * the same reason reference, and hashing and printing both read that reason.
 */
package app.data.result;

import app.purchase.PurchaseError;

public final class ErrorState implements UiState {
    public final PurchaseError reason;

    public ErrorState(PurchaseError reason) {
        this.reason = reason;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ErrorState)) {
            return false;
        }
        ErrorState errorState = (ErrorState) obj;
        return this.reason == errorState.reason;
    }

    @Override
    public final int hashCode() {
        return this.reason.hashCode();
    }

    @Override
    public final String toString() {
        return "Error(reason=" + this.reason + ")";
    }
}
