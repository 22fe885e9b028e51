package animation.effects

import android.content.Context
import androidx.compose.runtime.MutableState
import animation.loader.loadComposition
import kotlinx.coroutines.CoroutineScope

/**
 * Loads a composition for [spec], asking [onRetry] after every failure whether to try again.
 * The result held in [stateRef] is completed with the loaded composition, or with the last
 * error once no further attempt is made.
 */
internal fun fontLoadEffect(
    onRetry: suspend (failCount: Int, previousException: Throwable) -> Boolean,
    context: Context,
    spec: CompositionSpec,
    stateRef: MutableState<CompositionResult>,
): suspend CoroutineScope.() -> Unit = {
    var retryCount = 0
    var lastError: Throwable? = null
    while (!stateRef.value.isSuccessState.value) {
        // The first attempt runs without consulting onRetry. Later attempts pass a failure count
        // starting at 1, and lastError is always set before retryCount grows.
        if (retryCount != 0) {
            // Stop once the retry callback declines another attempt.
            val shouldRetry = onRetry(retryCount, lastError!!)
            if (!shouldRetry) {
                break
            }
        }
        try {
            // The font folder must end with a slash and the extension must start with a period.
            var fontAssetsFolder: String? = "fonts/"
            if ("fonts/".isBlank()) {
                fontAssetsFolder = null
            } else if (!"fonts/".endsWith('/')) {
                fontAssetsFolder = "fonts/" + "/"
            }
            var fontFileExtension = ".ttf"
            if (!".ttf".isBlank() && !".ttf".startsWith(".")) {
                fontFileExtension = "." + ".ttf"
            }
            val composition = loadComposition(
                context,
                spec,
                null,
                fontAssetsFolder,
                fontFileExtension,
                "__LottieInternalDefaultCacheKey__",
            )
            // The result is read once, so the lock and the writes below act on the same object.
            val value = stateRef.value
            synchronized(value) {
                // This check runs under the result's lock, so an already completed result keeps
                // its value and the deferred is completed at most once.
                if (!value.isCompleteState.value) {
                    value.compositionState.value = composition
                    value.deferred.complete(composition)
                }
            }
        } catch (throwable: Throwable) {
            lastError = throwable
            retryCount++
        }
    }
    if (!stateRef.value.isCompleteState.value && lastError != null) {
        val value = stateRef.value
        synchronized(value) {
            // A success after earlier failures leaves lastError set, so completion is checked
            // again under the lock. The error is stored only if nothing completed the result
            // first.
            if (!value.isCompleteState.value) {
                value.errorState.value = lastError
                value.deferred.completeExceptionally(lastError)
            }
        }
    }
}
