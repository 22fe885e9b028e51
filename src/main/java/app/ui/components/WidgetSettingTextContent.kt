/*
 * Shows a text string through widgetName, with 35dp of horizontal padding and no vertical padding.
 */
package app.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class WidgetSettingTextContent(
    val text: String
) {
    @Composable
    operator fun invoke() {
        widgetName(
            modifier = Modifier
                .padding(horizontal = 35.dp, vertical = 0.dp),
            text
        )
    }

}
