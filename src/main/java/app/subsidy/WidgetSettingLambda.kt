package app.subsidy

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

// Content of the widget setting section; it adds nothing to the column.
internal object WidgetSettingLambda : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {}
}
