package app.mood.compose

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import app.ui.components.widgetBackgroundSelector
import app.ui.components.widgetForegroundSelector
import app.widget.store.WidgetViewModel as StoreWidgetViewModel

internal class WidgetSettingContent(
    private val provider: StoreWidgetViewModel,
    private val kind: Int,
) {

    @Composable
    fun ColumnScope.WidgetSetting() {
        // The foreground selector is placed above the background selector, and both use the same
        // provider.
        widgetForegroundSelector(null, provider, 0)
        widgetBackgroundSelector(provider = provider)
    }
}
