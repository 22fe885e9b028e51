package app.widget4

import app.router.chain.ChainCallback
import app.router.handler.HandlerChain
import app.router.request.UriRequest

/** Routes [request] through the chain; the chain's nodes answer through [callback]. */
fun HandlerChain.route(request: UriRequest, callback: ChainCallback) {
    dispatch(request, callback)
}
