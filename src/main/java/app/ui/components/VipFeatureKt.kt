/*
 * Wraps composable content in a Box and, when showCrown is true, overlays a small rotated crown
 * image on the Box's top-end corner. The content is emitted first, so the crown draws on top of
 * it.
 */
@file:JvmName("VipFeatureKt")

package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.bradalor.birth.R

@Composable
fun VipFeature(
    modifier: Modifier = Modifier,
    showCrown: Boolean,
    content: @Composable () -> Unit
) {
    Box(modifier = modifier) {
        content()
        // The 24dp crown is moved 8dp right and 8dp up from the top-end corner and turned 45
        // degrees, so it pokes out past the content's edge.
        if (showCrown) {
            Image(
                painter = painterResource(id = R.drawable.ic_widget_vip_crown),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .offset(x = 8.dp, y = (-8).dp)
                    .rotate(45f)
                    .align(Alignment.TopEnd),
            )
        }
    }
}
