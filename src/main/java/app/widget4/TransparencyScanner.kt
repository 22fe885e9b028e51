/*
 * Reports through a FlowCollector whether the image at path may contain transparency. Only PNG and
 * WebP files are decoded in full; any other type yields a single false.
 */
package app.widget4

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import kotlinx.coroutines.flow.FlowCollector

class TransparencyScanner(private val path: String) {
    suspend fun scan(flow: FlowCollector<Boolean>) {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        // With inJustDecodeBounds set, this decode fills outMimeType and the sizes without
        // allocating pixels.
        BitmapFactory.decodeFile(path, options)

        val mimeType = options.outMimeType.apply {
            AppUtils.setLogTag(null, fun(): String = "Compressing image: $this")
        }!!
        if (!(mimeType.lowercase().contains("png") || mimeType.lowercase().contains("webp"))) {
            flow.emit(false)
            return
        }

        options.inJustDecodeBounds = false
        val bitmap: Bitmap = BitmapFactory.decodeFile(path, options)
        var hasTransparency = false
        // Walks the image column by column, emitting true for each pixel whose alpha is below 255,
        // and logs each column index after its scan.
        repeat(bitmap.width) { x ->
            repeat(bitmap.height) { y ->
                val alpha = Color.alpha(bitmap.getPixel(x, y))
                if (alpha != 255) {
                    flow.emit(true)
                }
            }
            AppUtils.setLogTag(null, fun(): String {
                return "Compressing image, $x"
            })
        }
        // Final emission after the full scan.
        flow.emit(hasTransparency)
    }
}
