/*
 * Adds one lazy-list item per style option. Each item is a clickable tile of the given size that
 * shows the option's drawable. The tile is wrapped in VipFeature, so a crown appears when the
 * option's visible flag is set. The tile at selectedIndex gets a rounded 3dp selected border and
 * 9dp of inner padding. Clicking a tile reports its index through onClick.
 */
package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import app.navigation.borderRounded
import app.navigation.clipRoundedCorners
import theme.BoxTheme

/**
 * Widget 样式选择行组件
 *
 * @param options 样式选项列表
 * @param size 组件尺寸
 * @param onClick 点击回调
 * @param selectedIndex 当前选中的索引
 */
class WidgetStyleRow(
    val options: List<IntBooleanHolder>,
    val size: DpSize,
    val onClick: (Int) -> Unit,
    val selectedIndex: Int

) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // The click lambda is remembered per onClick and index, so it is rebuilt only when one of
        // them changes. A selectedIndex outside 0 until options.size, such as -1, leaves every
        // tile unselected. The selected tile's padding shrinks its image: with a 72dp size, the
        // image is 54dp square (72 minus 9 on each side).
        scope.items(options.size, itemContent = { index ->
            val option = options[index]
            VipFeature(
                showCrown = option.visible,
                content = {
                    val onItemClick = remember(onClick, index) {
                        { onClick(index) }
                    }
                    val itemModifier = Modifier.size(size).clickable(onClick = onItemClick)

                    Box(modifier = if (index == selectedIndex) itemModifier.borderRounded(
                                    12f,
                                    lineWidth = 3.dp,
                                    color = BoxTheme.colors.selectedBorder
                                )
                                .padding(9.dp)
                        else itemModifier
                    ) {
                        // option.count is used as the drawable resource id. FillBounds stretches
                        // the image to the tile's exact size, ignoring its aspect ratio. The image
                        // is then clipped and outlined with the same 10f radius, so the 1dp border
                        // follows the clipped corners.
                        Image(
                            painter = painterResource(id = option.count),
                            contentDescription = null,
                            modifier = Modifier
                                .fillMaxSize()
                                .clipRoundedCorners(10f)
                                .borderRounded(10f, 1.dp, BoxTheme.colors.border),
                            contentScale = ContentScale.FillBounds
                        )
                    }
                }
            )
        })
    }

}
