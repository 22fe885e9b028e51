/*
 * Emits one TextSelectorItem per string, in list order, and marks the item whose index equals
 * currentIndex as selected. An index outside the list selects none. On click, an item runs an
 * ActionTask built from onItemClick, its index, its text and 3.
 */
package app.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.locale.ActionTask

/**
 * 流式文字选择器组件的内容
 * 依次显示多个文字选择器项
 *
 * @param items 文本选项列表
 * @param currentIndex 当前索引
 * @param onItemClick 点击回调，传入索引与文本
 */
class FlowTextSelector(
    private val items: List<String>,
    private val currentIndex: Int,
    private val onItemClick: (Int, String) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        items.forEachIndexed { index, item ->
            TextSelectorItem(
                modifier = Modifier.clickable(
                    onClick = remember(onItemClick, index, item) {
                        { ActionTask(onItemClick, index, item, 3).invoke(); Unit }
                    }
                ),
                text = item,
                selected = index == currentIndex
            )
        }
    }
}
