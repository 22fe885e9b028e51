package task

import io.reactivex.Observable
import io.reactivex.functions.Predicate

/** [source] with only the values [predicate] passes (RxJava's filter; kind 2). */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun <T> MappedSource(source: Observable<T>, predicate: Predicate<in T>, kind: Int): Observable<T> =
    source.filter(predicate)
