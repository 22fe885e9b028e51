package app.widget.preview

import androidx.compose.runtime.Composable
import app.ui.components.RemoteViewContainer
import app.widget.data.WidgetAppearance

/**
 * One page of a setting page's style pager: the live widget of [widgetType] / [widgetFamily]
 * drawn from [data] (one candidate setting row) with [widgetAppearance], as RemoteViewContainer
 * draws the single preview of the pages without a pager.
 */
@Composable
fun <T> WidgetPreview(widgetType: String, widgetFamily: String, widgetAppearance: WidgetAppearance, data: T) {
    RemoteViewContainer(widgetType, widgetFamily, data, widgetAppearance)
}
