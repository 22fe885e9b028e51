/*
 * Makes a bitmap square, with each side equal to its shorter dimension. An already square source
 * is returned unchanged, and the target size is not used.
 */
package app.glide.transform

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.Canvas
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool

class SquareCropTransformation : KeyedTransformation() {

  override fun keySuffix(): String {
    return SquareCropTransformation::class.java.name
  }

  override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
    if (toTransform.width == toTransform.height) {
      return toTransform
    }

    val length = if (toTransform.width <= toTransform.height) {
      toTransform.width
    } else {
      toTransform.height
    }

    val result = pool.get(length, length, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(result)

    // The clamped shader maps source pixels from the origin, so the top-left square is kept. For
    // example, a 300x200 source keeps its left 200x200.
    canvas.drawRect(RectF(0f, 0f, canvas.width.toFloat(), canvas.width.toFloat()), Paint().apply {
      isAntiAlias = true
      shader = BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
    })

    return result
  }
}
