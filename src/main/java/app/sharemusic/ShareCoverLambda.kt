package app.sharemusic

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.graphics.ImageBitmap
import app.ui.components.widgetBitmapPreview

object ShareCoverLambda : (ImageBitmap, Composer, Int) -> Unit {
    override fun invoke(bitmap: ImageBitmap, composer: Composer, changed: Int) {
        // Trace start and end calls run only while a trace is recording, so normal composition
        // pays just the check.
        if (isTraceInProgress()) {
            traceEventStart(
                667722789, changed, -1,
                "io.belvinor.android.box.ui.sharemusic.ComposableSingletons\$ShareMusicKt.lambda-1.<anonymous> (ShareMusic.kt:145)"
            )
        }
        // Moves the bitmap's change bits from the first slot into the preview's second parameter
        // slot (mask 0x70).
        widgetBitmapPreview(null, bitmap, composer, changed shl 3 and 0x70, 1)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }

}
