package app.drink

import androidx.compose.runtime.ComposeCompilerApi
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.graphics.ImageBitmap
import app.ui.components.WidgetBitmapPreview

/**
 * Composable body that draws an ImageBitmap through WidgetBitmapPreview and wraps the call in a
 * trace section when tracing is on.
 */
class ImageBitmapComposable : (ImageBitmap, Composer, Int) -> Unit {

    @OptIn(ComposeCompilerApi::class)
    override fun invoke(imageBitmap: ImageBitmap, composer: Composer, num: Int) {
        val intValue = num
        if (isTraceInProgress()) {
            traceEventStart(
                -2125397292, intValue, -1,
                "io.belvinor.android.box.ui.drink.ComposableSingletons\$DrinkSettingKt.lambda-1.<anonymous> (DrinkSetting.kt:102)"
            )
        }
        // Shifting by 3 moves the change bits for imageBitmap from bits 1–3 into bits 4–6 (0x70),
        // the slot of the second argument. For example, 0b0110 becomes 0b0110000.
        WidgetBitmapPreview.widgetBitmapPreview(null, imageBitmap, composer, (intValue shl 3) and 0x70, 1)
        // This is checked again so that traceEventEnd pairs with a start made under the same
        // condition.
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }

    companion object {
        /**
         * The class holds no state, so one shared instance serves every caller.
         */
        @JvmField
        val INSTANCE = ImageBitmapComposable()
    }
}
