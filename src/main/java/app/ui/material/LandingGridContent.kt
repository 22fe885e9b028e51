package app.ui.material

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridScope
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.bundle.BaseHelper
import app.track.WidgetInfoProvider
import io.belvinor.android.box.data.AggRecommendData
import io.belvinor.android.box.data.ExploreItemData
import io.belvinor.android.box.data.MaterialItem

/**
 * The landing page's grid content over the values MaterialAggregateLandingContent collected, laid out
 * as the landing grid body of app.zentenix.ui.ZenteNixContentLambda (kind 3): the keyword header as the
 * first full-width row (also when both lists are empty), the related widgets group when there are any,
 * a divider only when both sections show, then one cell per material item.
 */
internal fun LazyStaggeredGridScope.ExploreItemContent(
    keywordData: AggRecommendData?,
    detailList: List<ExploreItemData<*>>,
    widgetInfoProvider: WidgetInfoProvider,
    list: List<MaterialItem>,
    context: Context,
) {
    item(span = StaggeredGridItemSpan.FullLine) {
        MaterialAggregateLandingTop(keywordData)
    }
    if (detailList.isNotEmpty()) {
        // As MaterialLandingPaddedContent draws it: 9 dp above the group.
        item(span = StaggeredGridItemSpan.FullLine) {
            AggregateLandingWidgetGroupItem(
                provider = widgetInfoProvider,
                modifier = Modifier.padding(top = 9.dp),
                data = detailList,
            )
        }
    }
    if (detailList.isNotEmpty() && list.isNotEmpty()) {
        item(span = StaggeredGridItemSpan.FullLine) {
            with(DividerItemComposable) { invoke() }
        }
    }
    items(count = list.size) { index ->
        val item = list[index]
        // renderItem handles the other item types' clicks itself; the click it hands on (wallpapers)
        // opens the wallpaper detail over this page's list, as the search page does over its results.
        renderItem(widgetInfoProvider, Modifier, item) {
            BaseHelper.openWallpaperDetailFromItems(context, item.item.id, list)
        }
    }
}
