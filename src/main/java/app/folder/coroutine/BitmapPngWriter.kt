/*
 * Saves the wrapped bitmap as PNG through a reactive call and suspends until it emits, returning
 * that result.
 */
package app.folder.coroutine

import android.graphics.Bitmap
import app.widget4.GlideImageEngine
import kotlinx.coroutines.rx2.await

class BitmapPngWriter(private val bitmap: Bitmap) {
    suspend fun run(): Any? {
        return GlideImageEngine.saveBitmapDefault(bitmap, "png")
            .await()
    }
}
