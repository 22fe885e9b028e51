package app.glide.network

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import kotlin.math.min
import kotlin.math.sqrt

/**
 * Glide's default downsampling, kept within what a Canvas can draw: a decoded ARGB_8888 bitmap
 * larger than the platform's 100 MB drawing limit (RecordingCanvas.MAX_BITMAP_SIZE) throws when
 * drawn, so the scale is lowered until width * height * 4 fits. Rounds for memory in that case.
 */
class SafeDownsampleStrategy : DownsampleStrategy() {

    override fun getScaleFactor(sourceWidth: Int, sourceHeight: Int, requestedWidth: Int, requestedHeight: Int): Float {
        val scale = DEFAULT.getScaleFactor(sourceWidth, sourceHeight, requestedWidth, requestedHeight)
        return min(scale, maxScale(sourceWidth, sourceHeight))
    }

    override fun getSampleSizeRounding(sourceWidth: Int, sourceHeight: Int, requestedWidth: Int, requestedHeight: Int): SampleSizeRounding {
        val scale = DEFAULT.getScaleFactor(sourceWidth, sourceHeight, requestedWidth, requestedHeight)
        return if (scale > maxScale(sourceWidth, sourceHeight)) {
            SampleSizeRounding.MEMORY
        } else {
            DEFAULT.getSampleSizeRounding(sourceWidth, sourceHeight, requestedWidth, requestedHeight)
        }
    }

    private fun maxScale(sourceWidth: Int, sourceHeight: Int): Float {
        val bytes = sourceWidth.toDouble() * sourceHeight.toDouble() * BYTES_PER_PIXEL
        return if (bytes <= MAX_BITMAP_BYTES) Float.MAX_VALUE else sqrt(MAX_BITMAP_BYTES / bytes).toFloat()
    }

    private companion object {
        const val BYTES_PER_PIXEL = 4
        const val MAX_BITMAP_BYTES = 100.0 * 1024 * 1024
    }
}
