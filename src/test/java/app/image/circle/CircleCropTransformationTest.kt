package app.image.circle

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import coil.size.Size
import coil.transform.Transformation
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
// The crop is read back pixel by pixel: the legacy graphics mode draws nothing.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CircleCropTransformationTest {

    @Test
    fun wideImageIsCroppedToItsMiddle() {
        // 300 x 100: a blue middle square between red sides.
        val input = Bitmap.createBitmap(300, 100, Bitmap.Config.ARGB_8888)
        Canvas(input).apply {
            drawColor(Color.RED)
            clipRect(100, 0, 200, 100)
            drawColor(Color.BLUE)
        }

        val output = runBlocking { (CircleCropTransformation() as Transformation).transform(input, Size.ORIGINAL) }

        assertEquals(100, output.width)
        // Inside the circle, 15 px from its left edge: the middle square's, not a red side's.
        assertEquals(Integer.toHexString(Color.BLUE), Integer.toHexString(output.getPixel(15, 50)))
    }
}
