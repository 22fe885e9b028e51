package app.folder.coroutine

import android.graphics.Bitmap
import app.widget4.GlideImageEngine
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.CoroutineScope

/**
 * Saves the bitmap as a PNG and waits for the result.
 */
class BitmapToPngLambda(private val bitmap: Bitmap) : suspend (CoroutineScope) -> Any? {

    /**
     * Suspends until the PNG save reports back, passing its result on untyped.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? =
        GlideImageEngine.saveBitmapDefault(bitmap, "png").await()
}
