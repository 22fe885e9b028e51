/*
 * Marker type implemented by the idle and error UI states.
 */
package app.data.result;

public interface UiState {
}
