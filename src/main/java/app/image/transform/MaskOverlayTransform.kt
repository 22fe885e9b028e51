package app.image.transform

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import app.glide.transform.KeyedTransformation
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool

/**
 * Darkens a widget background (the blurred cover) so the white text on it stays readable: over
 * the bottom [height] px (the whole bitmap when [height] is at least its height) a vertical mask
 * runs from clear at its top to 65 % black (#A6000000, the app's black_ar65 overlay) at the
 * bottom. The result has the source's size.
 */
class MaskOverlayTransform(private val height: Float) : KeyedTransformation() {

    override fun keySuffix(): String = MaskOverlayTransform::class.java.name + height

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val width = toTransform.width
        val bitmapHeight = toTransform.height
        val result = pool.get(width, bitmapHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        canvas.drawBitmap(toTransform, 0f, 0f, null)
        val top = (bitmapHeight - height).coerceAtLeast(0f)
        val paint = Paint()
        paint.shader = LinearGradient(0f, top, 0f, bitmapHeight.toFloat(), MASK_TOP, MASK_BOTTOM, Shader.TileMode.CLAMP)
        canvas.drawRect(0f, top, width.toFloat(), bitmapHeight.toFloat(), paint)
        return result
    }

    companion object {
        private const val MASK_TOP = 0x00000000
        private const val MASK_BOTTOM = 0xA6000000.toInt()
    }
}
