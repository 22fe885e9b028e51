/*
 * A Glide transformation that copies the source bitmap, unscaled, to the top-left of a pooled
 * bitmap of the output size, then paints a vertical gradient band over it. The band's position
 * comes from height and anchorBottom.
 */
package app.widget.fishwork

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import app.glide.transform.KeyedTransformation
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool

/**
 * The cache key is built from the class name, colors, height and anchorBottom.
 */
class BottomGradientTransform(val height: Float? = null, val colors: List<Int>, val anchorBottom: Boolean = true) : KeyedTransformation() {

    override fun keySuffix() = this::class.java.name + colors + "-" + height + "-" + anchorBottom

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        val bitmap = pool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888)

        val canvas = Canvas(bitmap)
        canvas.drawBitmap(toTransform, 0f, 0f, null)

        val paint = Paint()
        // With anchorBottom, the band runs from outHeight - height to the bottom (outHeight 300
        // and height 80 give 220 to 300), or covers everything when height is null. Otherwise it
        // runs from 0 to height.
        val rect = RectF(0f, if (height != null && anchorBottom) outHeight - height else 0f, outWidth.toFloat(), if (anchorBottom) outHeight.toFloat() else (height ?: 0f))
        val gradient = LinearGradient(0f, rect.top, 0f, rect.bottom, colors.toIntArray(), null, Shader.TileMode.CLAMP)
        paint.shader = gradient
        canvas.drawRect(rect, paint)
        return bitmap
    }
}
