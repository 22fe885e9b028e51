package appearance

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.mood.compose.WidgetSettingContent
import app.widget.store.WidgetViewModel

/**
 * The appearance rows of a widget setting page (foreground above background), both editing
 * [viewModel]'s stored appearance.
 */
@Composable
fun ColumnScope.WidgetAppearanceSetting(viewModel: WidgetViewModel) {
    val content = remember(viewModel) { WidgetSettingContent(viewModel, 0) }
    with(content) { WidgetSetting() }
}
