/*
 * Tints a bitmap by copying it into a pooled bitmap of the same size and painting a resource color
 * over it. The color is part of the cache key.
 */
package app.glide.transform

import android.content.Context
import android.graphics.Bitmap
import android.graphics.PorterDuff
import androidx.core.content.ContextCompat
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bradalor.birth.R
import android.graphics.Canvas

class ColorOverlayTransformation(context: Context) : KeyedTransformation() {
  private val overlayColor = ContextCompat.getColor(context, R.color.black_ar65)

  override fun keySuffix(): String {
    return ColorOverlayTransformation::class.java.name + overlayColor
  }

  override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
    val result = pool.get(toTransform.width, toTransform.height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(result)
    canvas.drawBitmap(toTransform, 0F, 0F, null)
    // SRC_ATOP paints only over pixels the source covers, so transparent areas stay transparent.
    canvas.drawColor(overlayColor, PorterDuff.Mode.SRC_ATOP)
    return result
  }
}
