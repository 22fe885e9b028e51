/*
 * Loads the image at a URL through Glide, crops it to a circle and suspends until the bitmap is
 * ready.
 */
package standby.widget

import android.graphics.Bitmap
import app.bootstrap.AppContextHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.loadCircleAvatar(url: String): Bitmap? {
    // A failed load makes get() throw, so callers see an exception rather than null.
    val target = Glide.with(AppContextHolder.instance.context).asBitmap().load(url)
        .transform(CircleCrop())
        .submit()
    // Waits for the Glide request off the calling thread
    return withContext(Dispatchers.IO) { target.get() }
}
