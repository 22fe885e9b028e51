/*
 * Draws one background option: a box at least 44dp wide and exactly 44dp tall, handed to
 * CommonSelectorItem with the selection flag. Its content is a 20dp icon centered in the box, with
 * smaller padding when selected.
 */
package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/**
 * 背景选择器项 - 外层选择器容器
 * @param modifier Modifier
 * @param isSelected 是否被选中
 * @param iconRes 图标资源 id
 */
class BackgroundSelectorItemBox(
    private val modifier: Modifier,
    private val isSelected: Boolean,
    private val iconRes: Int
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The size constraints are appended after the caller's modifier, so they follow whatever
        // the caller set.
        val itemModifier = modifier
            .widthIn(min = 44.dp)
            .height(44.dp)

        // The content lambda gets a BoxScope as this and passes it on, so the icon can call align.
        CommonSelectorItem(
            itemModifier,
            isSelected,
            content = { BackgroundSelectorItemIcon(isSelected, iconRes)(this) }
        )
    }
}

/**
 * 背景选择器项 - 居中的图标，选中时内边距更小
 * @param isSelected 是否被选中
 * @param iconRes 图标资源 id
 */
class BackgroundSelectorItemIcon(
    private val isSelected: Boolean,
    private val iconRes: Int
) {

    @Composable
    operator fun invoke(scope: BoxScope) {
        with(scope) {
            // Padding is horizontal, then vertical. Unselected, it gives 10+20+10 = 40dp by
            // 14+20+14 = 48dp. Selected, it gives 5+20+5 = 30dp by 9+20+9 = 38dp.
            Image(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier
                    .padding(if (isSelected) 5.dp else 10.dp, if (isSelected) 9.dp else 14.dp)
                    .size(20.dp)
                    .align(Alignment.Center)
            )
        }
    }
}
