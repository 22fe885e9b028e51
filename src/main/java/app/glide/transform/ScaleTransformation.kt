/*
 * Blurs a bitmap by a scale factor, then center-crops the result to the target size when its
 * dimensions differ.
 */
package app.glide.transform

import android.graphics.Bitmap
import app.widget4.AppUtils
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.TransformationUtils

class ScaleTransformation(private val scale: Int) : KeyedTransformation() {

  override fun keySuffix(): String {
    return ScaleTransformation::class.java.name + scale
  }

  override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
    val blurBitmap: Bitmap? = try {
      AppUtils.fastBlur(scale, toTransform)
    } catch (e: OutOfMemoryError) {
      System.gc()
      toTransform
    } catch (e: Exception) {
      toTransform
    }
    return (blurBitmap?.let {
      if (it.width == outWidth && it.height == outHeight) {
        it
      } else {
        TransformationUtils.centerCrop(pool, it, outWidth, outHeight)
      }
    } ?: toTransform)
  }
}
