/*
 * Draws a WidgetBitmapPreview of the given bitmap, wrapped in Compose trace start and end events
 * while tracing is active.
 */
package app.sharemusic

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.graphics.ImageBitmap
import app.ui.components.WidgetBitmapPreview

object ShareCoverLambda : (ImageBitmap, Composer, Int) -> Unit {
    override fun invoke(bitmap: ImageBitmap, composer: Composer, changed: Int) {
        // The start and end events sit under matching checks, so that each started event has a
        // matching end.
        if (isTraceInProgress()) {
            traceEventStart(
                667722789, changed, -1,
                "io.belvinor.android.box.ui.sharemusic.ComposableSingletons\$ShareMusicKt.lambda-1.<anonymous> (ShareMusic.kt:145)"
            )
        }
        val content: @Composable () -> Unit = { WidgetBitmapPreview(imageBitmap = bitmap) }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, 0)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }

}
