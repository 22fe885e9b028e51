package app.router.request

import app.widget4.RouteReason

/** The reason of a routing result as text, as WidgetAction's deep-link error message (kind 1) prints it. */
fun RouteReason.reasonText(): String =
    if (code == 1) "taken by $handler" else "not routed (code $code, last node $handler)"
