package request

import io.reactivex.Observable
import kotlinx.coroutines.rx2.awaitFirst

/**
 * A request's flow ([BaseRequest2.asFlow]) typed by the request's response class, awaited from a
 * coroutine with [await] or [awaitResult].
 */
class ApiResult<T>(val flow: Observable<T>) {

    /**
     * [block] sees a failure of the request; the failure still reaches the awaiting caller.
     */
    fun doOnError(block: (Throwable) -> Unit): ApiResult<T> = ApiResult(flow.doOnError { block(it) })
}

/**
 * Suspends until the response arrives; a failed request throws its error.
 */
suspend fun <T> ApiResult<T>.await(): T = flow.awaitFirst()

suspend fun <T> ApiResult<T>.awaitResult(): T = await()
