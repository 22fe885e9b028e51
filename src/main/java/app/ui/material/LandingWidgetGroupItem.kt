/*
 * Lays out a group of widget items in a wrapping FlowRow inside a BoxWithConstraints scope, padded
 * 12 dp with 8 dp gaps on both axes. The items themselves are drawn by AggregateWidgetsContent,
 * which gets the items, spacing, listener and context held by this object.
 */
package app.ui.material

import android.content.Context
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.google.accompanist.flowlayout.FlowRow
import io.belvinor.android.box.data.ExploreItemData
import app.track.WidgetInfoProvider

class LandingWidgetGroupItem(private val items: List<Any>, private val itemSpacing: Float, private val listener: WidgetInfoProvider, private val context: Context) {

    @Composable
    operator fun BoxWithConstraintsScope.invoke() {
        val padding = 12.dp
        FlowRow(
            modifier = Modifier.padding(padding),
            mainAxisSpacing = 8.dp,
            crossAxisSpacing = 8.dp
        ) {
            // The list cast is unchecked. An element that is not an ExploreItemData fails with a
            // ClassCastException only when it is read, not here.
            @Suppress("UNCHECKED_CAST")
            AggregateWidgetsContent(items as List<ExploreItemData<*>>, itemSpacing, listener, context)()
        }
    }
}
