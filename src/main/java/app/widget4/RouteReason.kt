package app.widget4

import app.common.ErrorResult
import app.router.chain.ResultSink

/** Why the routing of a link ended as it did: the result code and the node that answered. */
class RouteReason(val code: Int, val handler: ResultSink)

/** The reason of a router result, as WidgetAction's deep-link error message (kind 1) prints it. */
val ErrorResult.reason: RouteReason
    get() = RouteReason(code, handler)
