/*
 * Stateless error UiState exposed as a single shared INSTANCE singleton.
 */
package app.zentenix.ui;

public final class ErrorState implements UiState {
    public static final ErrorState INSTANCE = new ErrorState();
}
