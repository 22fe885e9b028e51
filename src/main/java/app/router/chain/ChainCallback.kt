package app.router.chain

import app.common.ErrorResult

/**
 * How a router node reports back: [complete] passes the request on to the next node, [onResult]
 * ends the routing with a result.
 */
interface ChainCallback {
    fun complete()

    fun onResult(result: ErrorResult)
}
