/*
 * Loads an image from a path string on DispatcherHolder.dispatcher and returns it as a
 * circle-cropped bitmap 30 dp square, or null if loading fails.
 */
package app.island

import android.app.Service
import android.graphics.Bitmap
import app.bundle.BaseHelper
import app.coroutines.DispatcherHolder
import com.bumptech.glide.RequestManager as GlideRequests
import app.glide.transform.CircleCropTransformation
import app.widget4.ImageUtils
import com.bumptech.glide.Glide
import kotlinx.coroutines.withContext

suspend fun FetchIconTask(s: String, context: Service): Bitmap? {

    return withContext(DispatcherHolder.dispatcher) {
        val base64Data = 2
        val bytes: String = s
        // The string goes to ImageUtils as its path argument, and the decoded result is what Glide
        // loads.
        val data = ImageUtils.decodeSampledBitmap(path = bytes)
        val glideRequest = (Glide.with(context) as GlideRequests).asBitmap().load(data).fitCenter()
        val transforms = listOf(CircleCropTransformation(2)).toTypedArray()
        // Both target dimensions are 30 dp converted to pixels, so the result is square.
        val future = glideRequest.transform(*transforms)
            .submit(BaseHelper.dipIntToPx(context, 30),
                BaseHelper.dipIntToPx(context, 30))
        // future.get() blocks this dispatcher thread until Glide finishes; any exception is
        // printed and becomes a null result.
        runCatching { future.get() }.fold(
            onSuccess = { it },
            onFailure = { error ->
                error.printStackTrace()
                null
            }
        )
    }
}
