/*
 * Runs a URI request through the registered handlers. handle takes an iterator over the handler
 * list, wraps it in PriorityIterator and dispatches to its first element, passing a
 * PushMessageProxy that holds this chain, the iterator, the request and the caller's callback.
 * With no handlers the callback completes at once.
 */
package app.router.handler

import app.network.sign.PushMessageProxy
import app.priority.PriorityIterator
import app.router.chain.ChainCallback
import app.router.chain.ResultSink
import app.router.request.UriRequest
import app.util4.MultiTypeWrapper
import java.util.LinkedList

abstract class HandlerChain : ResultSink() {
    val handlers = MultiTypeWrapper(size = 26)

    final override fun handle(request: UriRequest, callback: ChainCallback) {
        // The cast requires handlers.target to be a LinkedList, otherwise a ClassCastException is
        // thrown.
        val iterator = (handlers.target as LinkedList<*>).iterator()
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

    companion object {
        /** The app's single chain, built on first use. */
        val instance: HandlerChain by lazy(HandlerChainFactory)
    }
}
