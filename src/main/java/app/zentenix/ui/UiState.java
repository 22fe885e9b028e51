/*
 * Empty marker interface implemented by the empty, error, idle and loading states.
 */
package app.zentenix.ui;

public interface UiState {
}
