package task

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/**
 * Runs a request observable as a single result (the update check's form, kind 3: the reply must
 * be exactly one item, else the error callback gets it), delivering it to [run]'s callbacks.
 */
class TaskRunner<T : Any>(private val source: Observable<T>, private val kind: Int) {

    fun run(onSuccess: Consumer<in T>, onError: Consumer<in Throwable>): Disposable =
        source.singleOrError().subscribe(onSuccess, onError)
}
