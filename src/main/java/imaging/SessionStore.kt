package imaging

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Rect
import android.graphics.YuvImage
import java.io.ByteArrayOutputStream

/**
 * Turns decoded video frames (NV21 bytes) into bitmaps for the GIF maker.
 */
class SessionStore(val context: Context) {

    /**
     * The part [cropLeft], [cropTop], [cropWidth] x [cropHeight] (source pixels) of the
     * [width] x [height] NV21 frame [nv21], scaled to [outputHeight] px high at its own aspect
     * ratio (not scaled when [outputHeight] is not positive). The crop is clamped to the frame.
     */
    fun decodeFrame(
        nv21: ByteArray,
        width: Int,
        height: Int,
        outputHeight: Float,
        cropWidth: Int,
        cropHeight: Int,
        cropLeft: Int,
        cropTop: Int
    ): Bitmap {
        val left = cropLeft.coerceIn(0, width - 1)
        val top = cropTop.coerceIn(0, height - 1)
        val right = if (cropWidth > 0) (left + cropWidth).coerceAtMost(width) else width
        val bottom = if (cropHeight > 0) (top + cropHeight).coerceAtMost(height) else height
        val out = ByteArrayOutputStream()
        YuvImage(nv21, ImageFormat.NV21, width, height, null).compressToJpeg(Rect(left, top, right, bottom), 90, out)
        val bytes = out.toByteArray()
        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        if (outputHeight <= 0f || bitmap.height == 0) {
            return bitmap
        }
        val targetHeight = outputHeight.toInt().coerceAtLeast(1)
        val targetWidth = (bitmap.width * targetHeight.toFloat() / bitmap.height).toInt().coerceAtLeast(1)
        if (targetWidth == bitmap.width && targetHeight == bitmap.height) {
            return bitmap
        }
        val scaled = Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true)
        if (scaled !== bitmap) {
            bitmap.recycle()
        }
        return scaled
    }
}
