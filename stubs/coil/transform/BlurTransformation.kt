// Stand-in for Coil 1.x's BlurTransformation (io.coil-kt:coil-base 1.x; removed in the Coil 2.7.0
// the app uses): blurs the image with the given radius (RenderScript's intrinsic blur, here the
// androidx.renderscript stand-in), as Coil 1.x did, with its defaults radius 10 and sampling 1.
package coil.transform

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import androidx.renderscript.Allocation
import androidx.renderscript.Element
import androidx.renderscript.RenderScript
import androidx.renderscript.ScriptIntrinsicBlur
import coil.size.Size

class BlurTransformation(context: Context) : Transformation {

    private val context = context.applicationContext
    private val radius = 10f
    private val sampling = 1f

    override val cacheKey = "${BlurTransformation::class.java.name}-$radius-$sampling"

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        val output = Bitmap.createBitmap(
            (input.width / sampling).toInt(), (input.height / sampling).toInt(),
            input.config ?: Bitmap.Config.ARGB_8888
        )
        Canvas(output).apply {
            scale(1 / sampling, 1 / sampling)
            drawBitmap(input, 0f, 0f, paint)
        }
        val script = RenderScript.create(context)
        val tmpIn = Allocation.createFromBitmap(script, output, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT)
        val tmpOut = Allocation.createTyped(script, tmpIn.type)
        val blur = ScriptIntrinsicBlur.create(script, Element.U8_4(script))
        try {
            blur.setRadius(radius)
            blur.setInput(tmpIn)
            blur.forEach(tmpOut)
            tmpOut.copyTo(output)
        } finally {
            blur.destroy()
            tmpIn.destroy()
            tmpOut.destroy()
            script.destroy()
        }
        return output
    }
}
