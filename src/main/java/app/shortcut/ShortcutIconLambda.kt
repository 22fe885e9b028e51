package app.shortcut

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.runtime.Composable
import app.ui.components.WidgetBitmapPreview

/** The preview composable, run below through its compiled (bitmap, composer, changed) form. */
private val bitmapPreview: @Composable (ImageBitmap) -> Unit = { WidgetBitmapPreview(imageBitmap = it) }

/**
 * Composable body that shows one bitmap preview; trace start and end stay paired around the single
 * call.
 */
object ShortcutIconLambda: Function3<ImageBitmap, Composer, Int, Unit> {
    override fun invoke(bitmap: ImageBitmap, composer: Composer, changed: Int) {
        if (isTraceInProgress()) {
            traceEventStart(-97335418, changed, -1, "io.belvinor.android.box.ui.shortcut.ComposableSingletons\$ShortcutToolKt.lambda-1.<anonymous> (ShortcutTool.kt:169)")
        }
        // The preview lambda takes the bitmap as its first parameter, so its change bits stay in
        // the first slot, masked to those three bits (14).
        @Suppress("UNCHECKED_CAST")
        (bitmapPreview as Function3<ImageBitmap, Composer, Int, Unit>).invoke(bitmap, composer, changed and 14)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
