/*
 * Returns a new bitmap rotated by the given degrees and, unless bit 4 of the flags is set,
 * mirrored horizontally.
 */
package app.util5

import android.graphics.Bitmap
import android.graphics.Matrix

object BitmapUtils {
    /**
     * 旋转Bitmap
     * @param bitmap 需要旋转的Bitmap
     * @param orientationDegree 旋转角度
     * @param mirrored 标志位，未包含 4 时水平镜像
     */
    fun rotateBitmap(
        bitmap: Bitmap,
        orientationDegree: Float,
        mirrored: Int
    ): Bitmap {
        // Bit 4 clear means mirror: flags 0 or 1 mirror, 4 or 5 do not. The flip is applied after
        // the rotation.
        val bl = (mirrored and 4) == 0
        val matrix = Matrix()
        matrix.setRotate(orientationDegree)
        if (bl) {
            matrix.postScale(-1.0f, 1.0f)
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }
}
