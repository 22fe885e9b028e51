package app.navigation

import app.common.ErrorResult
import app.router.chain.ChainCallback
import app.router.request.UriRequest

/**
 * The callback WidgetHelper.handleDeepLink gives the router chain for one [request]: a node's
 * result and the chain running out of nodes both go on to [callback]. [kind] and [nested] are the
 * call site's markers (25, false) and change nothing here.
 */
class RouteCallback(
    val kind: Int,
    private val callback: ChainCallback,
    val nested: Boolean,
    val request: UriRequest,
) : ChainCallback {
    override fun complete() {
        callback.complete()
    }

    override fun onResult(result: ErrorResult) {
        callback.onResult(result)
    }
}
