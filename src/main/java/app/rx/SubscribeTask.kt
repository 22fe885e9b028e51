package app.rx

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

/**
 * A subscription that is prepared with its source and the three handlers and made by [start].
 */
class SubscribeTask<T : Any>(
    private val source: Observable<T>,
    private val onNext: Consumer<in T>,
    private val onError: Consumer<in Throwable>,
    private val onComplete: Action
) {
    fun start(): Disposable = source.subscribe(onNext, onError, onComplete)
}
