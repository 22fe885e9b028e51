package app.link

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.router.chain.ChainCallback
import app.router.chain.ResultSink
import app.router.handler.PathHandler
import app.router.request.UriRequest
import kotlinx.coroutines.Job

/**
 * Routes the app's own links, [base] plus a registered path (e.g. ifbirth://page.box/search),
 * to the [PathHandler] registered for that path. Links of another scheme or host, and unknown
 * paths, are passed on.
 */
class DeepLinkHandler(private val base: Uri) : ResultSink() {

    private val paths = ArrayList<PathHandler>()

    /** A delayed launch started by one of the routes; a new one cancels the previous. */
    var router: Job? = null

    /** The route's handler is configured by [config], which sets what it starts. */
    fun register(path: String, config: (PathHandler) -> Unit) {
        val handler = PathHandler(path)
        config(handler)
        paths.add(handler)
    }

    override fun matches(request: UriRequest): Boolean =
        request.uri.scheme == base.scheme && request.uri.host == base.host

    override fun handle(request: UriRequest, callback: ChainCallback) {
        val handler = paths.firstOrNull { it.matches(request) }
        if (handler == null) {
            callback.complete()
            return
        }
        handler.dispatch(request, callback)
    }

    companion object {
        /**
         * Starts [intent] when there is one; a missing target app or a refused launch is ignored.
         */
        @JvmStatic
        fun startActivitySafely(context: Context, intent: Intent?) {
            if (intent == null) return
            runCatching { context.startActivity(intent) }
        }
    }
}
