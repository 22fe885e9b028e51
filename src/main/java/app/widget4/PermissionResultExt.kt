package app.widget4

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/**
 * Hands each answer of a permission request (IfPer.Requester.request) to [consumer]; the returned
 * subscription is what the caller ties to its activity's lifetime.
 */
fun <T> Observable<T>.onResult(consumer: Consumer<in T>): Disposable = subscribe(consumer)
