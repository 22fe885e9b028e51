package app.disposables

import function.Cancellable
import io.reactivex.disposables.Disposable
import io.reactivex.exceptions.Exceptions
import io.reactivex.plugins.RxJavaPlugins
import java.util.concurrent.atomic.AtomicReference

/**
 * A Disposable that runs the app's [Cancellable] once when disposed (RxJava's CancellableDisposable,
 * over the tree's own function.Cancellable, which CancelHandler, BaseRequest2 and CancelClearer
 * implement). A cancel that throws is reported to RxJavaPlugins.
 */
class SubscribeCallback(cancellable: Cancellable) : AtomicReference<Cancellable>(cancellable), Disposable {

    override fun isDisposed(): Boolean = get() == null

    override fun dispose() {
        if (get() != null) {
            val c = getAndSet(null)
            if (c != null) {
                try {
                    c.cancel()
                } catch (e: Exception) {
                    Exceptions.throwIfFatal(e)
                    RxJavaPlugins.onError(e)
                }
            }
        }
    }
}
