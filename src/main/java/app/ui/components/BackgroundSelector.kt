/*
 * Renders a horizontally scrolling, full-width row of background choices as a composable object.
 * Invoking it reads the current background from the selector state and hands it to
 * WidgetRowContent, which builds the row's items. It also passes the variant, context, style
 * provider, selection callback and the state itself. Items are top-aligned with 15dp gaps between
 * them.
 */
package app.ui.components

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.track.WidgetInfoProvider
import app.ui.modifier.applyContentPadding

/**
 * 背景选择器组件 - 主容器
 * 水平滚动的列表，用于选择背景
 *
 * @param selectorState 选择器 UI 状态
 * @param variant 选择器变体
 * @param context Context
 * @param style 样式提供者
 * @param itemContent 选中某项时的回调（索引、变体）
 */
class BackgroundSelector(
    private val selectorState: BgSelectorUiState,
    private val variant: Variant,
    private val context: Context,
    private val style: WidgetInfoProvider,
    private val itemContent: (Int, Variant) -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        val background = selectorState.background
        // 同一组内边距同时用于 Modifier 与列表内容
        val contentPadding = PaddingValues(horizontal = 20.dp)
        // The same 20dp padding is given to applyContentPadding and to LazyRow's contentPadding.
        // LazyRow's contentPadding insets the first and last items 20dp from the row's edges while
        // still letting items scroll through that inset area.
        LazyRow(
            modifier = Modifier.fillMaxWidth().applyContentPadding(contentPadding),
            contentPadding = contentPadding,
            horizontalArrangement = Arrangement.spacedBy(15.dp),
            verticalAlignment = Alignment.Top,
            content = WidgetRowContent(
                background,
                variant,
                context,
                style,
                itemContent,
                selectorState
            )
        )
    }
}
