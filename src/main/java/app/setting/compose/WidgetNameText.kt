/*
 * A composable that shows an ExploreItemData's name through widgetName with 35 dp horizontal
 * padding. The class is itself the composable function, so an instance is called directly.
 */
package app.setting.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.widgetName
import io.belvinor.android.box.data.ExploreItemData

internal class WidgetNameText(
    private val data: ExploreItemData<*>
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        widgetName(
            modifier = Modifier.padding(horizontal = 35.dp),
            text = data.name
        )
    }

}
