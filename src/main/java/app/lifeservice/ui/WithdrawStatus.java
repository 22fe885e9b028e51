/*
 * Possible outcomes of a withdrawal, starting from not yet withdrawn.
 */
package app.lifeservice.ui;

public enum WithdrawStatus {
    NOT_WITHDRAWN,
    WITHDRAW_SUCCESS,
    WITHDRAW_FAILED,
    WITHDRAW_SUCCESS_MANUALLY;

    private WithdrawStatus() {
    }

}
