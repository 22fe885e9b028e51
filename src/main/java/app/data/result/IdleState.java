/*
 * Single shared UI state with no data, reached through INSTANCE.
 */
package app.data.result;

public final class IdleState implements UiState {
    public static final IdleState INSTANCE = new IdleState();
}
