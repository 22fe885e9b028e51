/*
 * Immutable holder for one list of foreground items of any type T.
 */
package app.ui.components

data class FgSelectorUiState<T>(
    val foreground: List<T>,
)
