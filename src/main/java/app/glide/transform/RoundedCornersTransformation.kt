/*
 * Rounds the corners of a bitmap, center-cropped to the target size, using the corner path from
 * the given CornerStyle, with an optional solid border behind it. The result is drawn into a
 * pooled ARGB_8888 bitmap of the target size.
 */
package app.glide.transform

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Shader
import app.birth.util.roundToInt
import app.util.Helpers
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import corner.CornerStyle

class RoundedCornersTransformation @JvmOverloads constructor(
  private val radius: Float,
  private val option: CornerStyle = CornerStyle.ALL,
  private val borderWidth: Int = 0,
  private val borderColor: Int = Color.WHITE,
) : KeyedTransformation() {

  override fun keySuffix(): String {
    // The radius is rounded in the key, so radii that round to the same integer share cache
    // entries.
    return RoundedCornersTransformation::class.java.name + radius.roundToInt() + option + borderWidth + borderColor
  }

  override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {

    val bitmap = if (toTransform.width != outWidth || toTransform.height != outHeight) {
      TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight)
    } else {
      toTransform
    }

    val result = pool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888)
    val canvas = Helpers.createCanvas(result, "pool.get(outWidth, outHe\u2026 Bitmap.Config.ARGB_8888)", result)

    val width = canvas.width
    val height= canvas.height

    // The border fills the whole outer path, and the image is then drawn on a path inset by
    // borderWidth on each side. For example, 100x100 with border 2 gives the rect (2, 2, 98, 98).
    if (borderWidth > 0) {
      canvas.drawPath(option.toPath(Rect(0, 0, width, height), radius), Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = borderColor
      })
    }

    canvas.drawPath(option.toPath(Rect(borderWidth, borderWidth, width - borderWidth, height - borderWidth), radius), Paint().apply {
      isAntiAlias = true
      shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
    })

    return result
  }
}
