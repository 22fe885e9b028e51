/*
 * Shows a drawable resource at the bottom centre of an enclosing box when an animated-visibility
 * block invokes it. The image is scaled with ContentScale.Fit, so it keeps its aspect ratio and
 * fits inside its bounds. Its alignment comes from the BoxScope captured at construction, and
 * accessibility services treat it as decorative because it has no content description.
 */
package app.birth.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource

/**
 * 第二阶段：贴底居中显示的图片。
 */
internal class ImageAtBottom(
    private val imageRes: Int,
    private val boxScope: BoxScope,
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    override fun invoke(
        p1: AnimatedVisibilityScope,
        p2: Composer,
        p3: Int,
    ) {
        // The body runs as a composable lambda through its compiled (Composer, Int) form.
        val content: @Composable () -> Unit = {
        Image(
            painter = painterResource(imageRes),
            contentDescription = null,
            modifier = with(boxScope) { Modifier.align(Alignment.BottomCenter) },
            contentScale = ContentScale.Fit,
        )
        }
        // The image composable runs in the caller's composer, with 0 as its change flags.
        @Suppress("UNCHECKED_CAST")
        (content as Function2<Composer, Int, Unit>).invoke(p2, 0)
    }
}
