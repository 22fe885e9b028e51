package app.shortcut

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.graphics.ImageBitmap
import app.ui.components.widgetBitmapPreview

/**
 * Composable body that shows one bitmap preview; trace start and end stay paired around the single
 * call.
 */
object ShortcutIconLambda: Function3<ImageBitmap, Composer, Int, Unit> {
    override fun invoke(bitmap: ImageBitmap, composer: Composer, changed: Int) {
        if (isTraceInProgress()) {
            traceEventStart(-97335418, changed, -1, "io.belvinor.android.box.ui.shortcut.ComposableSingletons\$ShortcutToolKt.lambda-1.<anonymous> (ShortcutTool.kt:169)")
        }
        // Shifting by three moves the bitmap's change bits into the second parameter's slot,
        // masked to those three bits (112).
        widgetBitmapPreview(null, bitmap, composer, changed shl 3 and 112, 1)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
