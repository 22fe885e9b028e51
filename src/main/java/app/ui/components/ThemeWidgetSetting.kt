@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.unit.dp
import app.widget.store.WidgetViewModel
import io.belvinor.android.box.data.ExploreItemData

// The setting page pieces app.analytics.WidgetUtils builds its pages from (the FishWork page and
// the WidgetSettingActivity page), put together from the shared scaffold, pager preview, name
// text, appearance selectors and submit bar.

/**
 * A themed widget's setting page: the previews of [themeData] in a pager sized by [widgetFamily],
 * the [title], the [setting] rows below the [description], and the submit bar. [onThemeChanged]
 * gets the page the user swiped to. [isUnlocked] is not read here: the submit bar makes its own
 * VIP check from [needVip].
 */
@Composable
fun ThemeWidgetSetting(
    modifier: Modifier?,
    widgetFamily: String?,
    pagerState: PagerState,
    title: String?,
    description: String?,
    themeData: List<Any>,
    isUnlocked: Boolean,
    isAdded: Boolean,
    needVip: Boolean,
    preview: @Composable (Any) -> Unit,
    setting: @Composable ColumnScope.() -> Unit,
    widgetData: ExploreItemData<*>,
    onThemeChanged: (Int) -> Unit,
    onInsert: suspend () -> Int,
    onUpdate: suspend () -> Unit,
) {
    LaunchedEffect(pagerState.currentPage) {
        onThemeChanged(pagerState.currentPage)
    }
    WidgetSettingScaffold(
        modifier ?: Modifier,
        header = { HorizontalPagerPreview(widgetFamily.takeUnless { it.isNullOrEmpty() } ?: widgetData.widgetFamily, pagerState, themeData, preview) },
        topBar = { WidgetSettingTextContent(title ?: widgetData.name)() },
        columnContent = {
            if (!description.isNullOrEmpty()) {
                WidgetDescription(Modifier, description)
            }
            setting()
        },
        bottomContent = {
            WidgetSettingActions(widgetData, needVip, isAdded, null, onInsert, onUpdate)
        }
    )
}

/** One FishWork preview page: the rendered widget image (FishWorkSettingActivity.renderPreview). */
@Composable
fun FishWorkPreview(data: Any?) {
    if (data is ImageBitmap) {
        WidgetBitmapPreview(imageBitmap = data)
    }
}

/** The appearance rows of a widget: text colour above background, both on [viewModel]. */
@Composable
fun AppearanceSetting(viewModel: WidgetViewModel) {
    WidgetForegroundSelector(Modifier, viewModel, 0)
    WidgetBackgroundSelector(viewModel = viewModel)
}

/** The setting rows of the page of [widgetData]. */
@Composable
fun WidgetSettingBody(widgetData: ExploreItemData<*>, content: @Composable () -> Unit) {
    content()
}

/**
 * The submit bar: update for an added widget, add (pinning the id [onInsert] returns) otherwise.
 * [onCheck] gets the add step and answers true to go on at once (WidgetSettingHandler.canAddWidget:
 * false means the handler runs the step itself later); without it the add goes on. An insert step
 * that yields no id counts as already added. The bar is drawn on the panel's white, from 10 dp above
 * the button, so the rows that scroll under it are hidden there instead of showing around the button.
 */
@Composable
fun WidgetSettingActions(
    widgetData: ExploreItemData<*>,
    needVip: Boolean,
    isAdded: Boolean,
    onCheck: ((Any?) -> Any?)?,
    onInsert: suspend () -> Any?,
    onUpdate: suspend () -> Unit,
) {
    SubmitWidget(
        modifier = Modifier.background(Color.White).padding(top = 10.dp),
        widgetData = widgetData,
        isAjust = isAdded,
        isBind = needVip,
        onCheck = { next -> if (onCheck == null || onCheck(next) == true) next() },
        onInsert = { onInsert() as? Int ?: -1 },
        onUpdate = onUpdate,
    )
}
