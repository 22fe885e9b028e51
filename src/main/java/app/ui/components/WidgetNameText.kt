/*
 * Shows the item's name through widgetName, with 35dp of horizontal padding on each side.
 */
package app.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import io.belvinor.android.box.data.ExploreItemData

@Composable
fun WidgetNameText(
    data: ExploreItemData<*>
) {

        widgetName(modifier = Modifier.padding(horizontal = 35.dp), text = data.name)

}
