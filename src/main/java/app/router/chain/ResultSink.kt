package app.router.chain

import app.router.request.UriRequest

/**
 * One node of the router: it takes a request it matches and either answers it through the
 * callback or passes it on with [ChainCallback.complete].
 */
abstract class ResultSink {
    /** A node that does not match passes the request on untouched. */
    open fun matches(request: UriRequest): Boolean = true

    abstract fun handle(request: UriRequest, callback: ChainCallback)

    fun dispatch(request: UriRequest, callback: ChainCallback) {
        if (matches(request)) {
            handle(request, callback)
        } else {
            callback.complete()
        }
    }
}
