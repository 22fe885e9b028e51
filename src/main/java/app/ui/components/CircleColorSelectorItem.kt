/*
 * Fills a circle with one solid colour. It draws a ColorPainter through an Image that is clipped
 * to CircleShape and stretched to the size of the surrounding box.
 */
package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter

/**
 * 圆形颜色选择器项内容 - 以纯色填满圆形区域
 * @param color 显示的颜色
 */
class CircleColorSelectorItem(
    private val color: Color
) {
    @Composable
    operator fun invoke(scope: BoxScope) {
        // The clip takes the shape from the size the parent box gives, so in a box that is not
        // square CircleShape yields a pill rather than a circle.
        val itemModifier = Modifier
            .clip(CircleShape)
            .fillMaxSize()

        Image(
            painter = ColorPainter(color),
            contentDescription = null,
            modifier = itemModifier
        )
    }
}
