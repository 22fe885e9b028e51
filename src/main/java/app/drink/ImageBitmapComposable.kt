/*
 * Composable lambda that draws WidgetBitmapPreview for an ImageBitmap, bracketed by trace start
 * and end events while a Compose trace is running; the single stateless INSTANCE is shared by
 * callers.
 */
package app.drink

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposeCompilerApi
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.graphics.ImageBitmap
import app.ui.components.WidgetBitmapPreview

class ImageBitmapComposable : (ImageBitmap, Composer, Int) -> Unit {

    @OptIn(ComposeCompilerApi::class)
    override fun invoke(imageBitmap: ImageBitmap, composer: Composer, num: Int) {
        // num is passed only to traceEventStart; the preview itself is invoked with 0.
        val intValue = num
        if (isTraceInProgress()) {
            traceEventStart(
                -2125397292, intValue, -1,
                "io.belvinor.android.box.ui.drink.ComposableSingletons\$DrinkSettingKt.lambda-1.<anonymous> (DrinkSetting.kt:102)"
            )
        }
        // The preview runs through its compiled (Composer, Int) form, with the default modifier.
        val preview: @Composable () -> Unit = { WidgetBitmapPreview(imageBitmap = imageBitmap) }
        @Suppress("UNCHECKED_CAST")
        (preview as Function2<Composer, Int, Unit>).invoke(composer, 0)
        // Tracing is checked again rather than remembered, so an end event is emitted only if
        // tracing is still active after the preview.
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }

    companion object {
        @JvmField
        val INSTANCE = ImageBitmapComposable()
    }
}
