package widgetpreview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.key
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.components.HorizontalPagerPreview
import app.widget.data.TrendWidgetDbData
import app.widget.store.WidgetViewModel
import io.belvinor.android.box.data.Trend

/**
 * The trend widget's style pager: one live widget preview per candidate row ([trends], light and
 * dark), starting at [selectedIndex]; paging to another style hands its row to [onSelect]. The
 * widget draws the cached daily list, so the pager is drawn again whenever [trend] (the daily
 * list of TrendViewModel) changes. Appearance comes from the setting page's WidgetViewModel, as
 * in the other setting handlers' previews.
 */
@Composable
fun TrendStylePreview(
    widgetType: String,
    widgetFamily: String,
    trend: List<Trend>,
    trends: List<TrendWidgetDbData>,
    selectedIndex: Int,
    onSelect: (TrendWidgetDbData) -> Unit,
) {
    val appearance = viewModel<WidgetViewModel>().combinedState.collectAsState()
    key(trend) {
        HorizontalPagerPreview(widgetType, widgetFamily, appearance.value, trends, selectedIndex) {
            onSelect(trends[it])
        }
    }
}
