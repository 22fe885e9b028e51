/*
 * Opens the background selector for the common entry, using a scale factor picked from the widget
 * family, and sends the chosen String back through StyleSelectCallback to onChange at the stored
 * index.
 */
package app.ui.components

import android.content.Context

class WidgetSizeUpdate(
    val context: Context,
    val callback: BgSelectorUiState,
    val onChange: (Int, Variant) -> Unit,
    val index: Int
) : () -> Unit {

    override fun invoke() {
        // Uses the same family-to-factor table as the picture mode of WidgetBackgroundAction; any
        // family other than small or medium takes the else value.
        val f = when (callback.widgetFamily) {
            "small" -> 1f
            "medium" -> 2.1225805f
            else -> 0.9536232f
        }
        showSelector(
            context,
            f,
            StyleSelectCallback(index, 1, onChange)
        )
    }
}
