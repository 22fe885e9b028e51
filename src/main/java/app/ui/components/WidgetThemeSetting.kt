@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package app.ui.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.belvinor.android.box.data.ExploreItemData

/**
 * The themed setting page in the form the drink page (JalteRioSetting) calls it: the pager over
 * [itemsOfPage] (the pictures of the selected style), each page drawn by [onBackgroundChange] (the
 * slot the original drink page filled with its preview lambda, ImageBitmapComposable, trace
 * DrinkSetting.kt:102), the widget's name, the [onSettingInsert] rows and the submit bar.
 * [isSigned] says the widget is stored already, so the bar updates it ([onUpdate]) instead of adding
 * a new one ([onInsert], which returns the new row id); [needVip] marks a VIP item.
 */
@Composable
fun WidgetSetting(
    modifier: Modifier = Modifier,
    widgetData: ExploreItemData<*>,
    pagerState: PagerState,
    itemsOfPage: List<Any>,
    needVip: Boolean,
    isSigned: Boolean,
    onBackgroundChange: @Composable (Any) -> Unit,
    onSettingInsert: @Composable ColumnScope.() -> Unit,
    onInsert: suspend () -> Int,
    onUpdate: suspend () -> Unit,
) {
    ThemeWidgetSetting(
        modifier = modifier,
        widgetFamily = widgetData.widgetFamily,
        pagerState = pagerState,
        title = null,
        description = null,
        themeData = itemsOfPage,
        isUnlocked = false,
        isAdded = isSigned,
        needVip = needVip,
        preview = onBackgroundChange,
        setting = onSettingInsert,
        widgetData = widgetData,
        onThemeChanged = {},
        onInsert = onInsert,
        onUpdate = onUpdate,
    )
}
