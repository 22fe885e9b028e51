/*
 * Composable body that lays out a list of aggregate widgets in order, each sized from one base
 * width and made clickable. Every item is as tall as the base width, and clicks are forwarded to
 * the handler with the item and context.
 */
package app.ui.material

import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.track.WidgetInfoProvider
import io.belvinor.android.box.data.ExploreItemData

internal class AggregateWidgetsContent(
    private val widgets: List<ExploreItemData<*>>,
    private val baseWidth: Float,
    private val clickHandler: WidgetInfoProvider,
    private val context: Context
) : @Composable () -> Unit {
    @SuppressLint("ComposableNaming")
    @Composable
    override fun invoke() {

        widgets.forEach { data ->
            // Medium widgets are twice the base width plus 8dp
            val size = if (data.widgetFamily == "medium")
                // With baseWidth 100 a medium widget is 2 * 100 + 8 = 208dp wide, while any other
                // family is 100dp wide.
                2 * baseWidth + 8f
            else
                baseWidth

            AggregateLandingWidgetItem(
                modifier = Modifier
                    .width(size.dp)
                    .clickable {
                        // Each item's click passes its own data, captured per iteration, to the
                        // shared handler.
                        clickHandler.onWidgetClick(data, context)
                    },
                heightItem = baseWidth.dp,
                item = data
            )
        }
    }
}
