package pipeline

import io.reactivex.Observable
import io.reactivex.functions.Consumer

/**
 * One side-effect step of a download chain (RxJava's doOnSubscribe / doOnError): [kind] 1 runs
 * [callback] with the Disposable when the chain is subscribed, any other kind runs it with the
 * error the chain ends with.
 */
@Suppress("FunctionName")
fun <T> TaskChain(source: Observable<T>, callback: Consumer<Any?>, kind: Int): Observable<T> =
    when (kind) {
        1 -> source.doOnSubscribe(callback)
        else -> source.doOnError(callback)
    }
