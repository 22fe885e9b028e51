package app.image.transform

import android.content.Context
import android.graphics.Bitmap
import app.blur.RenderScriptBlur
import coil.size.Size
import coil.transform.Transformation

/**
 * A Coil transformation that blurs the image with the given [radius] (RenderScript's intrinsic
 * blur, which takes radii from 1 to 25) through the app's RenderScriptBlur. When RenderScript
 * cannot start, the image is returned unblurred.
 */
class BlurTransform(context: Context, private val radius: Int) : Transformation {

    private val context = context.applicationContext

    override val cacheKey: String = "${BlurTransform::class.java.name}-$radius"

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        // The blur works on four bytes per pixel, so the source is copied as ARGB_8888.
        val source = input.copy(Bitmap.Config.ARGB_8888, false)
        val output = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
        val blur = RenderScriptBlur()
        try {
            if (!blur.init2(context, source, radius.toFloat())) return input
            blur.blur(source, output)
        } finally {
            blur.release()
        }
        return output
    }
}
