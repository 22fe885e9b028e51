/*
 * Routes requests whose URI path equals a fixed path, optionally followed by one id segment, into
 * an Intent. matches decides eligibility by comparing path segments. handle then fills an Intent
 * from the request's fields, this handler's extraParams, the id and the original URI, and passes
 * it to intentCustomizer. Equality and hashing depend on the path alone.
 */
package app.router.handler

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import app.blur.PushResultConsumer
import app.common.ErrorResult
import app.router.chain.ChainCallback
import app.router.chain.ResultSink
import app.router.request.UriRequest
import java.io.Serializable

class PathHandler(path: String) : ResultSink() {
    val pathUri: Uri = Uri.Builder().path(path).build()

    private val idCache = PushResultConsumer(8)
    var intentCustomizer: ((Context, Intent) -> Any?)? = null
    private val extraParams = HashMap<String, Any>()

    fun getActivity(): Class<out Activity>? {
        return null
    }

    /**
     * Only the listed types are accepted; any other throws IllegalArgumentException. The boxed
     * numbers, Boolean and String are tested before Parcelable and Serializable, so each one lands
     * in its typed putExtra overload rather than the Serializable one.
     */
    private fun putExtras(intent: Intent, keyVals: HashMap<String, Any>) {
        for ((key, value) in keyVals) {
            when (value) {
                is Int -> intent.putExtra(key, value)
                is Long -> intent.putExtra(key, value)
                is Float -> intent.putExtra(key, value)
                is Double -> intent.putExtra(key, value)
                is Boolean -> intent.putExtra(key, value)
                is String -> intent.putExtra(key, value)
                is Parcelable -> intent.putExtra(key, value)
                is Serializable -> intent.putExtra(key, value)
                else -> {
                    throw IllegalArgumentException("UnHandled type ${value.javaClass.simpleName}")
                }
            }
        }
    }

    override fun matches(sink: UriRequest): Boolean {
        val uriSegments = sink.uri.pathSegments
        val pathSegments = pathUri.pathSegments
        val uSize = uriSegments.size
        val pSize = pathSegments.size
        // The request may carry one extra trailing segment, used as the id.
        if (uSize == pSize + 1 || uSize == pSize) {
            // Example: the path user/profile matches /user/profile and /user/profile/42, but not
            // /user or /user/other/42.
            for ((index, s) in pathSegments.withIndex()) {
                if (uriSegments[index] != s) {
                    return false
                }
            }
            return true
        }
        return false
    }

    override fun handle(request: UriRequest, callback: ChainCallback) {
        val context = request.context
        val uri = request.uri
        val uriSegments = uri.pathSegments
        val uSize = uriSegments.size
        // One more than the handler's segment count, so an id is read only in the case matches
        // allows as the extra trailing segment, for example 42 in /user/profile/42.
        val pSize = pathUri.pathSegments.size + 1
        val id: String? = if (uSize == pSize) {
            uri.lastPathSegment
        } else {
            null
        }
        val intent = Intent()
            .run {
                // Request fields are written first, so extraParams, and then id and originUrl,
                // replace them when keys are equal.
                putExtras(this, HashMap(request.fields))
                putExtras(this, extraParams)

                if (id != null) {
                    putExtra("id", id)
                }
                putExtra("originUrl", uri)
                this
            }
        // A result is reported only when a customizer is set. Without one, the handler completes
        // without producing a result.
        intentCustomizer?.run {
            invoke(context, intent)
            callback.onResult(ErrorResult(request, 1, this@PathHandler))
            return
        }

        callback.complete()
    }

    /**
     * Two handlers are equal when their paths match, whatever their customizer or extras.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as PathHandler

        if (pathUri != other.pathUri) return false

        return true
    }

    override fun hashCode(): Int {
        return pathUri.hashCode()
    }

    override fun toString(): String {
        return "PathHandler(pathUri=$pathUri, id=$idCache, extraParam=$extraParams)"
    }
}
