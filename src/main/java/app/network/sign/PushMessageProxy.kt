package app.network.sign

import app.common.ErrorResult
import app.priority.PriorityIterator
import app.router.chain.ChainCallback
import app.router.handler.HandlerChain
import app.router.request.UriRequest

/**
 * Callback a [HandlerChain] hands to each of its nodes in turn: a node that passes the request on
 * makes it try the next one, and when none is left the chain itself passes it on.
 */
class PushMessageProxy(
    chain: HandlerChain,
    private val sinks: PriorityIterator,
    private val request: UriRequest,
    private val callback: ChainCallback
) : ChainCallback {

    override fun complete() {
        if (sinks.hasNext()) {
            sinks.next().dispatch(request, this)
        } else {
            callback.complete()
        }
    }

    override fun onResult(result: ErrorResult) {
        callback.onResult(result)
    }
}
