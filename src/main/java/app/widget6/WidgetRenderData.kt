/*
 * Bundles a widget's id, form state, appearance and setting for background rendering.
 */
package app.widget6

import app.widget.data.WidgetAppearance
import app.widget.data.WidgetFormState

data class WidgetRenderData(
    val widgetId: Int,
    val desktop: WidgetFormState?,
    val appearance: WidgetAppearance?,
    val setting: Any?
)
