package transform

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import app.glide.transform.KeyedTransformation
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool

/**
 * A shortcut icon: the whole picture centred on a transparent square (nothing cropped), so the
 * launcher gets a square icon.
 */
class IconTransformation : KeyedTransformation() {

    override fun keySuffix(): String = IconTransformation::class.java.name

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        if (toTransform.width == toTransform.height) {
            return toTransform
        }
        val length = maxOf(toTransform.width, toTransform.height)
        val result = pool.get(length, length, Bitmap.Config.ARGB_8888)
        result.eraseColor(0)
        val canvas = Canvas(result)
        canvas.drawBitmap(
            toTransform,
            (length - toTransform.width) / 2f,
            (length - toTransform.height) / 2f,
            Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        )
        return result
    }
}
