/*
 * Stateless idle UiState; callers use the one shared INSTANCE.
 */
package app.zentenix.ui;

public final class IdleState implements UiState {
    public static final IdleState INSTANCE = new IdleState();
}
