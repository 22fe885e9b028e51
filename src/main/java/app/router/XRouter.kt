package app.router

import android.content.Context
import app.widget4.AppUtils

/** Starts the page of a [BoxRouter.Route] with its extras. */
object XRouter {
    fun route(context: Context, route: BoxRouter.Route) {
        AppUtils.startPage(context, route.page, route.extras)
    }
}
