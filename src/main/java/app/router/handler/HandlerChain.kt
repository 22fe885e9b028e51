package app.router.handler

import app.network.sign.PushMessageProxy
import app.priority.PriorityIterator
import app.router.chain.ChainCallback
import app.router.chain.ResultSink
import app.router.request.UriRequest
import app.util4.MultiTypeWrapper

abstract class HandlerChain : ResultSink() {
    val handlers = MultiTypeWrapper<ResultSink>(26)

    /**
     * Only the first handler from the priority iterator is dispatched here; the same iterator goes
     * to the proxy. An empty chain completes immediately.
     */
    final override fun handle(request: UriRequest, callback: ChainCallback) {
        val iterator = handlers.internalList.iterator()
        val sink = PriorityIterator(iterator)
        if (iterator.hasNext()) {
            sink.next().dispatch(
                request = request,
                callback = PushMessageProxy(this, sink, request, callback)
            )
            return
        }

        callback.complete()
    }
}
