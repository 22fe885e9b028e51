package app.linking

import app.router.chain.ResultSink
import app.router.request.UriRequest

/**
 * The outcome of a deep link the router did not take: [code] 1 means a handler took it, 2 that it
 * could not be routed (an opaque uri such as "mailto:x", or no handler matched). Unlike
 * app.common.ErrorResult it may have no request or handler.
 */
class RouteResult(
    val request: UriRequest?,
    val code: Int,
    val handler: ResultSink?,
) {
    /**
     * The call form with default arguments: bit 1 of [mask] leaves out the request, bit 4 the
     * handler (both null then).
     */
    constructor(request: UriRequest?, code: Int, mask: Int) : this(
        if (mask and 1 != 0) null else request,
        code,
        null,
    )

    val isSuccess: Boolean get() = code == 1
}
