/*
 * Renders views into bitmaps and loads image files as bitmaps scaled down toward the screen size.
 * The capture methods measure, lay out and draw a view onto a new ARGB_8888 bitmap. The decode
 * methods read the image bounds first, pick a power-of-two sample size with calculateInSampleSize,
 * and then decode the pixels. Every decode runs inside runCatching, so a failure gives a
 * placeholder drawable, or null in the OrNull variant.
 */
package app.widget4

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Path
import android.graphics.RectF
import android.media.ExifInterface
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.bootstrap.ContextHolder
import app.prefs2.AppUtils
import app.push.core.BuildFlags
import app.util.Helpers
import com.bradalor.birth.R
import kotlinx.coroutines.withContext

internal object ImageUtils {
  fun captureLayout(layout: ConstraintLayout, height: Int, width: Int): Bitmap {
    // The second argument is the measured width and the third the height; callers pass
    // (root, contentWidth, contentHeight).
    layout.measure(
      View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY),
      View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
    )
    // Layout must follow measure because it uses the measured size, and the view's width and
    // height, which the next line reads, are only set by this call.
    layout.layout(0, 0, layout.measuredWidth, layout.measuredHeight)
    val bitmap = Bitmap.createBitmap(layout.width, layout.height, Bitmap.Config.ARGB_8888)
    return bitmap.apply {
      // Drawing through a Canvas built on the bitmap writes the view's pixels into that same
      // bitmap.
      layout.draw(Canvas(this))
    }
  }

  fun captureRoundedView(view: View, height: Int, width: Int, radius: Float): Bitmap {
    // The right edge comes from Helpers.measureWidth, and the bottom comes from measuredHeight as
    // it stands after that call.
    view.layout(
      0, 0,
      Helpers.measureWidth(width, View.MeasureSpec.EXACTLY, View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY), view),
      view.measuredHeight
    )
    val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
    val canvas = Helpers.createCanvas(bitmap, "createBitmap(...)", bitmap)
    val rect = RectF(0.0f, 0.0f, view.width.toFloat(), view.height.toFloat())
    val path = Path()
    path.addRoundRect(rect, radius, radius, Path.Direction.CW)
    // A new ARGB_8888 bitmap starts fully transparent, so clipping to the rounded path before
    // drawing leaves the corners outside the radius transparent.
    canvas.clipPath(path)
    view.draw(canvas)
    return bitmap
  }

  fun decodeSampledBitmap(customErrorImageResId: Int = R.drawable.ic_main_box, path: String, scale: Float = 1.0f): Bitmap {
    return runCatching {
      val options = BitmapFactory.Options().apply {
        inJustDecodeBounds = true
        // While inJustDecodeBounds is set, this decode fills only outWidth and outHeight and
        // returns no pixels, and calculateInSampleSize needs those sizes.
        BitmapFactory.decodeFile(path, this)
        inJustDecodeBounds = false
        // calculateInSampleSize reads inPreferredConfig before the next line sets it, so it sees
        // the default, ARGB_8888. For example, a scale of 0.5 on a 1080x1920 screen targets
        // 540x960.
        inSampleSize = calculateInSampleSize((BuildFlags.screenWidth() * scale).toInt(), (BuildFlags.screenHeight() * scale).toInt(), this)
        inPreferredConfig = Bitmap.Config.ARGB_8888
      }
      // If decodeFile returns null, this non-null declaration throws, and control passes to the
      // placeholder branch below.
      val bitmap: Bitmap = BitmapFactory.decodeFile(path, options)
      bitmap
    }.getOrElse { exception ->
      AppUtils.log(3, null, null) { "decodeSampledBitmap $path failed: $exception" }
      exception.printStackTrace()
      // The fallback decodes the drawable named by customErrorImageResId at full size, with no
      // sampling.
      BitmapFactory.decodeResource(ContextHolder.context.resources, customErrorImageResId)
    }
  }

  /** Null-fallback variant of [decodeSampledBitmap]. */
  fun decodeSampledBitmapOrNull(path: String, scale: Float): Bitmap? {
    return runCatching {
      val options = BitmapFactory.Options().apply {
        inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, this)
        inJustDecodeBounds = false
        inSampleSize = calculateInSampleSize((BuildFlags.screenWidth() * scale).toInt(), (BuildFlags.screenHeight() * scale).toInt(), this)
        inPreferredConfig = Bitmap.Config.ARGB_8888
      }
      // Unlike decodeSampledBitmap, a null result from decodeFile is returned as it is.
      BitmapFactory.decodeFile(path, options)
    }.getOrElse { exception ->
      AppUtils.log(3, null, null) { "decodeSampledBitmapOrNull $path failed: $exception" }
      exception.printStackTrace()
      null
    }
  }

  fun decodeWithExifRotation(path: String): Bitmap {
    return runCatching {
      val options = BitmapFactory.Options()
      BitmapFactory.decodeFile(path, options)
      options.inPreferredConfig = Bitmap.Config.ARGB_8888
      var bitmap = BitmapFactory.decodeFile(path, options)
      var rotationDegrees = 0
      runCatching {
        // Only EXIF values 3, 6 and 8 cause a rotation. The default of 1 for a missing tag, and
        // every other value, give 0. An unreadable EXIF block leaves the rotation at 0 through the
        // inner catch.
        rotationDegrees = when (ExifInterface(path).getAttributeInt("Orientation", 1)) {
          3 -> 180
          6 -> 90
          8 -> 270
          else -> 0
        }
      }.getOrElse { exception ->
        exception.printStackTrace()
      }
      if (rotationDegrees != 0) {
        val matrix = Matrix()
        matrix.postRotate(rotationDegrees.toFloat())
        // The rotated copy replaces the bitmap. At 90 or 270 degrees its width and height swap, so
        // a 4000x3000 image becomes 3000x4000.
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
      }
      // A null decode throws here, or earlier at bitmap.width when a rotation applies, and the
      // outer getOrElse then returns the ic_main_box placeholder.
      bitmap!!
    }.getOrElse {
      BitmapFactory.decodeResource(ContextHolder.context.resources, R.drawable.ic_main_box)
    }
  }

  // Doubles the sample size until the decoded bytes fit six times the requested pixel count.
  fun calculateInSampleSize(reqWidth: Int, reqHeight: Int, opts: BitmapFactory.Options): Int {
    // Example: a 1080x1920 request gives a budget of 12,441,600 bytes. A 4000x3000 ARGB_8888 file
    // is 48,000,000 bytes, and the loop goes 1, 2, stopping when 12,000,000 (a quarter of the
    // pixels) falls below the budget.
    val maxBytesBudget = reqWidth * reqHeight * 6
    // Any config not listed here is counted as 4 bytes per pixel.
    val bytesPerPixel = when (opts.inPreferredConfig) {
      Bitmap.Config.ARGB_8888 -> 4
      Bitmap.Config.RGB_565, Bitmap.Config.ARGB_4444 -> 2
      Bitmap.Config.ALPHA_8 -> 1
      else -> 4
    }
    val totalBytes = opts.outWidth * opts.outHeight * bytesPerPixel
    var inSampleSize = 1
    if (totalBytes > maxBytesBudget) {
      // Each doubling divides the pixel count by four. For example, 48,000,000 bytes against a
      // 540x960 budget of 3,110,400 tests 48M, then 12M, then 3M, and returns 4. A total exactly
      // equal to the budget returns 1, because the outer check is strict.
      while (totalBytes / (inSampleSize * inSampleSize) >= maxBytesBudget) {
        inSampleSize *= 2
      }
    }
    return inSampleSize
  }
}
