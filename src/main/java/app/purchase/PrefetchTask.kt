package app.purchase

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class PrefetchTask() : suspend (CoroutineScope) -> Unit {

    /** The form PurchaseManager launches it in: a lambda kind and the continuation (null). */
    constructor(kind: Int, continuation: Continuation<*>?) : this()

    override suspend fun invoke(scope: CoroutineScope) = run()

    /**
     * Reading the property loads PurchaseManager ahead of use; any exception is discarded.
     */
    suspend fun run() {
        runCatching {
            PurchaseManager.channel
        }
    }
}
