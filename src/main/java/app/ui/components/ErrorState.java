/*
 * A ViewState holding one int code set at construction; instances compare by identity.
 */
package app.ui.components;

public final class ErrorState extends ViewState {
    public final int code;

    public ErrorState(int errorCode) {
        this.code = errorCode;
    }
}
