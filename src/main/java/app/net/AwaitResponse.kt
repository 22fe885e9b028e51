package app.net

import io.reactivex.Observable
import kotlinx.coroutines.rx2.awaitFirst

/**
 * Suspends until the request flow emits its response and returns it as [T]; a failed request
 * throws its error.
 */
@Suppress("UNCHECKED_CAST")
suspend fun <T> Observable<*>.awaitResponse(): T = awaitFirst() as T
