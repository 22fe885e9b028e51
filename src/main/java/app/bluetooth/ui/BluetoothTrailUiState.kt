/*
 * Immutable trail state; defaults mean not trailing and empty content.
 */
package app.bluetooth.ui

data class BluetoothTrailUiState(
    val isOnTrailing: Boolean = false,
    val trailingContent: String = "",
)
