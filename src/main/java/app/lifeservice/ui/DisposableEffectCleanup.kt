package app.lifeservice.ui

import androidx.compose.runtime.DisposableEffectResult
import io.reactivex.disposables.Disposable

/**
 * The end of a DisposableEffect that keeps a request running while it is composed: leaving the
 * composition (or a key change) disposes the subscription. [kind] is the callers'
 * construction tag; every kind cleans up the same way.
 */
class DisposableEffectCleanup(private val subscription: Disposable, private val kind: Int) : DisposableEffectResult {
    override fun dispose() {
        subscription.dispose()
    }
}
