package app.common

import androidx.lifecycle.LifecycleOwner
import app.widget4.DeviceUtils
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

/**
 * Rx helpers a screen uses to tie a request to its activity: the flow stops when [LifecycleOwner]
 * is destroyed, and the started subscription is disposed with it.
 */
object ComposeContentFactory {

    /** Lets [source] run until [owner] is destroyed. */
    @JvmStatic
    fun <T : Any> bindLifecycle(source: Observable<T>, owner: LifecycleOwner): Observable<T> =
        DeviceUtils.bindToLifecycle(source, owner)

    /** Disposes the started [disposable] when [owner] is destroyed. */
    @JvmStatic
    fun launchOn(disposable: Disposable, owner: LifecycleOwner) {
        DeviceUtils.bindLifecycle(disposable, owner)
    }
}
