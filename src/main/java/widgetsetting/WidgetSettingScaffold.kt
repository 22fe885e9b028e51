package widgetsetting

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.components.HorizontalPagerPreview
import app.ui.components.SubmitWidget
import app.ui.components.WidgetNameText
import app.ui.components.WidgetSettingScaffold
import io.belvinor.android.box.data.ExploreItemData

/**
 * The setting page of a widget whose previews are rendered ahead (DailyMoodSetting): [previews] in a
 * pager drawn by [header], the widget's name, the [content] rows and the submit bar. [onConfirm]
 * stores the widget and returns its id; it serves both the add (new widget) and the update
 * ([isEditing]) step. [needVip] marks a VIP item (the submit bar then goes to the purchase page
 * instead of the reward ad); [onClickPurchase] gates the submit click and goes on by calling the
 * lambda it is given.
 */
@Composable
fun <T> WidgetSettingScaffold(
    modifier: Modifier = Modifier,
    data: ExploreItemData<*>,
    pagerState: PagerState,
    previews: List<T>,
    needVip: Boolean,
    isEditing: Boolean,
    header: @Composable (T) -> Unit,
    content: @Composable ColumnScope.() -> Unit,
    onConfirm: suspend () -> Int,
    onClickPurchase: (() -> Unit) -> Unit = { it() },
) {
    WidgetSettingScaffold(
        modifier,
        header = { HorizontalPagerPreview(data.widgetFamily, pagerState, previews, header) },
        topBar = { WidgetNameText(data) },
        columnContent = content,
        bottomContent = {
            SubmitWidget(
                widgetData = data,
                isAjust = isEditing,
                isBind = needVip,
                onCheck = onClickPurchase,
                onInsert = { onConfirm() },
                onUpdate = { onConfirm() },
            )
        }
    )
}
