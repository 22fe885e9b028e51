package app.calendar.lunar

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

// The rx calls of the dialog handlers of this package under the names they use.

/** Subscribes with [onNext] as the item consumer. */
internal fun <T : Any> Observable<T>.collect(onNext: Consumer<in T>): Disposable = subscribe(onNext)

/** Runs [action] for every item (doOnNext). */
internal fun <T : Any> Observable<T>.onEach(action: Consumer<in T>): Observable<T> = doOnNext(action)

/** Starts the flow. */
internal fun <T : Any> Observable<T>.launch(): Disposable = subscribe()
