/*
 * Stateless UiState with one shared INSTANCE, so identity comparison recognizes it.
 */
package app.zentenix.ui;

public final class EmptyState implements UiState {
    public static final EmptyState INSTANCE = new EmptyState();
}
