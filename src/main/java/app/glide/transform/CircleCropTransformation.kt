/*
 * Crops a bitmap to a circle, optionally ringed by a solid border, and draws it into a pooled
 * ARGB_8888 bitmap. The key includes the border color and width, so different borders are cached
 * separately.
 */
package app.glide.transform

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.Canvas
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.TransformationUtils

class CircleCropTransformation @JvmOverloads constructor(private val borderWidth: Int = 1, private val borderColor: Int = Color.WHITE) : KeyedTransformation() {


  override fun keySuffix(): String {
    return CircleCropTransformation::class.java.name + borderColor + borderWidth
  }

  override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {

    var circleSize = outWidth

    // A square, nonzero target sets the circle size; otherwise the shorter source side is used.
    // For example, a 120x80 target with a 300x200 source gives 200.
    if (outWidth != outHeight || outWidth == 0) {
      circleSize = if (toTransform.width <= toTransform.height) {
        toTransform.width
      } else {
        toTransform.height
      }
    }

    val bitmap = if (toTransform.width != circleSize || toTransform.height != circleSize) {
      TransformationUtils.centerCrop(pool, toTransform, circleSize, circleSize)
    } else {
      toTransform
    }

    val result = pool[circleSize, circleSize, Bitmap.Config.ARGB_8888]
    val canvas = Canvas(result)

    val radius = canvas.width / 2

    // The border is a full disc in borderColor, and the image circle drawn next is smaller by
    // borderWidth, which leaves a ring. For example, radius 100 with width 1 leaves a 1-pixel
    // ring.
    if (borderWidth > 0) {
      canvas.drawCircle(radius.toFloat(), radius.toFloat(), radius.toFloat(), Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = borderColor
      })
    }

    canvas.drawCircle(radius.toFloat(), radius.toFloat(), (radius - borderWidth).toFloat(), Paint(Paint.ANTI_ALIAS_FLAG).apply {
      shader = BitmapShader(bitmap!!, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
    })

    return result
  }

}
