package image

import android.graphics.Bitmap
import android.content.res.Resources

/** Image URL and bitmap helpers for the theme-icon shortcuts. */
object ImageHelper {

    /**
     * Asks the image server (imageView2 processing, as the tree's other image URLs) for [url] in
     * imageView2 [mode], [widthRatio] of the screen width wide. A url that already carries a query is
     * returned as is.
     */
    @JvmStatic
    fun formatImageUrl(mode: Int, url: String, widthRatio: Float): String {
        if (url.contains("?")) return url
        val width = (Resources.getSystem().displayMetrics.widthPixels * widthRatio).toInt()
        return "$url?imageView2/$mode/w/$width"
    }

    /** Scales [bitmap] down so that its longer side is at most [maxSize] px; smaller bitmaps stay. */
    @JvmStatic
    fun scaleBitmap(bitmap: Bitmap, maxSize: Int): Bitmap {
        val longer = maxOf(bitmap.width, bitmap.height)
        if (longer <= maxSize) return bitmap
        val scale = maxSize.toFloat() / longer
        val width = maxOf(1, (bitmap.width * scale).toInt())
        val height = maxOf(1, (bitmap.height * scale).toInt())
        return Bitmap.createScaledBitmap(bitmap, width, height, true)
    }
}
