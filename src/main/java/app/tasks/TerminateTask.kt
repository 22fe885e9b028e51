package app.tasks

import app.dispatch.ObservableWrapper
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action

/**
 * Subscribes to the wrapped request and runs [onTerminate] once it ends, whether it completed, failed
 * or was disposed (doFinally, as WidgetActionLambda's goods-promotion load ends its request).
 * [kind] only tells the call sites apart.
 */
class TerminateTask(
    private val request: ObservableWrapper<*>,
    private val onTerminate: Action,
    private val kind: Int,
) {
    fun execute(): Disposable = request.source.doFinally(onTerminate).subscribe()
}
