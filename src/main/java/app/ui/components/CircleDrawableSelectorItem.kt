/*
 * Fills a circle with the fixed ic_color_pane drawable. The drawable is loaded through
 * painterResource into an Image that is clipped to CircleShape and sized to fill its parent box.
 */
package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource

import com.bradalor.birth.R

/**
 * 圆形 Drawable 选择器项内容 - 以调色板图片填满圆形区域
 */
class CircleDrawableSelectorItem {

    @Composable
    operator fun invoke(scope: BoxScope) {
        val itemModifier = Modifier
            .clip(CircleShape)
            .fillMaxSize()

        // Image scales with its default fit, so the drawable may leave gaps in the circle when its
        // aspect ratio differs from the box.
        Image(
            painter = painterResource(R.drawable.ic_color_pane),
            contentDescription = null,
            modifier = itemModifier
        )
    }
}
