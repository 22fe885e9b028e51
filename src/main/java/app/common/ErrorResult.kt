package app.common

import app.router.chain.ResultSink
import app.router.request.UriRequest

/**
 * The outcome of routing [request]: [code] 1 means [handler] took it.
 */
data class ErrorResult(val request: UriRequest, val code: Int, val handler: ResultSink)
