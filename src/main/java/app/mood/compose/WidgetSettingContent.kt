/*
 * Supplies a widget's settings panel: inside a Compose column it shows a foreground selector and
 * then a background selector, both bound to the same store view model.
 */
package app.mood.compose

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.components.WidgetBackgroundSelector
import app.ui.components.WidgetForegroundSelector
import app.widget.store.WidgetViewModel as StoreWidgetViewModel

internal class WidgetSettingContent(
    private val provider: StoreWidgetViewModel,
    private val kind: Int,
) {

    @Composable
    fun ColumnScope.WidgetSetting() {
        WidgetForegroundSelector(Modifier, provider, 0)
        WidgetBackgroundSelector(viewModel = provider)
    }
}
