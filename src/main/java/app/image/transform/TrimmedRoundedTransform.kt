package app.image.transform

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import app.glide.transform.KeyedTransformation
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool

/**
 * Trims the fully transparent rows and columns around the picture, then draws what is left with
 * corners rounded by [radius] pixels. A fully transparent bitmap is returned as it is.
 */
class TrimmedRoundedTransform(private val radius: Float) : KeyedTransformation() {

    override fun keySuffix(): String = TrimmedRoundedTransform::class.java.name + radius

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val width = toTransform.width
        val height = toTransform.height
        val pixels = IntArray(width * height)
        toTransform.getPixels(pixels, 0, width, 0, 0, width, height)
        var left = width
        var top = height
        var right = -1
        var bottom = -1
        for (y in 0 until height) {
            for (x in 0 until width) {
                if (pixels[y * width + x] ushr 24 != 0) {
                    if (x < left) left = x
                    if (x > right) right = x
                    if (y < top) top = y
                    if (y > bottom) bottom = y
                }
            }
        }
        if (right < 0) return toTransform
        val trimmedWidth = right - left + 1
        val trimmedHeight = bottom - top + 1
        val result = pool.get(trimmedWidth, trimmedHeight, Bitmap.Config.ARGB_8888)
        val shader = BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        // Shifts the source so that its first opaque pixel lands on the result's origin.
        shader.setLocalMatrix(android.graphics.Matrix().apply { setTranslate(-left.toFloat(), -top.toFloat()) })
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.shader = shader }
        Canvas(result).drawRoundRect(
            RectF(0f, 0f, trimmedWidth.toFloat(), trimmedHeight.toFloat()),
            radius,
            radius,
            paint
        )
        return result
    }
}
