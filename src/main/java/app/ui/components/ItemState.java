/*
 * Same shape as ErrorState: a ViewState holding one int code, compared by identity.
 */
package app.ui.components;

public final class ItemState extends ViewState {
    public final int code;

    public ItemState(int errorCode) {
        this.code = errorCode;
    }
}
