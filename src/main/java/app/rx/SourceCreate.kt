package app.rx

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe

/**
 * An Observable over [source] (RxJava's Observable.create); [kind] is the construction tag of the
 * merged original and does not change the behaviour.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun <T> SourceCreate(source: ObservableOnSubscribe<T>, kind: Int): Observable<T> = Observable.create(source)
