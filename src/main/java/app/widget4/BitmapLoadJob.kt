/*
 * Turns a Glide FutureTarget into a suspend call. load blocks its thread on get() and resumes with
 * either the bitmap or the thrown error, and cancelling the coroutine cancels the Glide request.
 */
package app.widget4

import android.graphics.Bitmap
import com.bumptech.glide.request.FutureTarget
import kotlinx.coroutines.suspendCancellableCoroutine

class BitmapLoadJob(private val sourceTarget: FutureTarget<Bitmap>) {
    internal suspend fun load(): Bitmap {
        return suspendCancellableCoroutine { continuation ->
            continuation.invokeOnCancellation { sourceTarget.cancel(true) }
            try {
                val bitmap = sourceTarget.get()
                // The isActive checks skip resuming a continuation that has already been
                // cancelled.
                if (continuation.isActive) {
                    continuation.resumeWith(Result.success(bitmap))
                }
            } catch (t: Throwable) {
                if (continuation.isActive) {
                    continuation.resumeWith(Result.failure(t))
                }
            }
        }
    }
}
