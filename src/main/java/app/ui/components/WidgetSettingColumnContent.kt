package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.belvinor.android.box.data.ExploreItemData

/**
 * The setting column of [WidgetSetting]: the description (when there is one) above the setting
 * rows [content] draws for [widgetData].
 */
@Composable
fun WidgetSettingTextContent(
    description: String?,
    content: @Composable (ExploreItemData<*>) -> Unit,
    widgetData: ExploreItemData<*>
) {
    if (!description.isNullOrEmpty()) {
        WidgetDescription(Modifier, description)
    }
    content(widgetData)
}
