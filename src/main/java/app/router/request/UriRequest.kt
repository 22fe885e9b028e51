/*
 * Pairs a Context with a URI and a map of typed fields, seeded from the URI's query parameters and
 * extended through putField.
 */
package app.router.request

import android.content.Context
import android.net.Uri
import android.os.Parcelable
import java.io.Serializable

class UriRequest(val context: Context, val uri: Uri) {
    val fields = HashMap<String, Any>()

    init {
        // Each parameter is stored as a String, and for a repeated name getQueryParameter yields
        // only the first value.
        for (queryParam in uri.queryParameterNames) {
            val value = uri.getQueryParameter(queryParam)
            value?.run { putField(this, queryParam) }
        }
    }

    /**
     * Value comes before key. An existing key is overwritten, and any type outside the list throws
     * IllegalArgumentException.
     */
    fun putField(value: Any, key: String) {
        if (value is Int
            || value is Long
            || value is Float
            || value is Double
            || value is Boolean
            || value is String
            || value is Parcelable
            || value is Serializable
        ) {
            fields[key] = value
            return
        } else {
            throw IllegalArgumentException("Value's type must be of (Int, Long, Float, Double, Boolean, String, Parcelable, Serializable)!")
        }
    }

    override fun toString(): String {
        return "UriRequest(context=$context, uri=$uri, fields=$fields)"
    }
}
