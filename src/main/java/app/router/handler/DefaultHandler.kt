package app.router.handler

import android.app.Activity
import android.content.Intent
import app.common.ErrorResult
import app.router.chain.ChainCallback
import app.router.chain.ResultSink
import app.router.request.UriRequest

/**
 * The chain's default node: it starts the request's uri as an ACTION_VIEW intent when an installed
 * activity of another app handles it, and passes the request on otherwise. The app's own links
 * (ifbirth://page.box/...) resolve to its HomeActivity, which opens them through this chain again,
 * so they go on to the nodes added after it.
 */
class DefaultHandler : ResultSink() {

    override fun handle(request: UriRequest, callback: ChainCallback) {
        val context = request.context
        val intent = Intent(Intent.ACTION_VIEW, request.uri)
        // Started from a non-activity context (a service, the application), the intent needs a task.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        if (intent.resolveActivity(context.packageManager)?.packageName.let { it != null && it != context.packageName }) {
            // A refused launch passes the request on like an unresolved one.
            if (runCatching { context.startActivity(intent) }.isSuccess) {
                callback.onResult(ErrorResult(request, 1, this))
                return
            }
        }
        callback.complete()
    }
}
