/*
 * Collects request parameters in two insertion-ordered maps, one for plain values and one for
 * files, through chainable setters that each return the same instance. Merging another instance
 * copies both of its maps in, so a later value overwrites an earlier one under the same key.
 * toString joins the value entries and then the file entries as key=value pairs with ampersands,
 * showing only each file's name.
 */
package io.belvinor.android.network.domain

import java.io.File
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType

class HttpParams {

    val urlParams: MutableMap<String, Any?> = LinkedHashMap()

    val fileParams: MutableMap<String, File> = LinkedHashMap()

    fun put(httpParams: HttpParams): HttpParams {
        put(httpParams.urlParams)
        file(httpParams.fileParams)
        return this
    }

    fun put(key: String, value: Any?): HttpParams {
        urlParams[key] = value
        return this
    }

    fun put(map: Map<String, Any?>): HttpParams {
        urlParams.putAll(map)
        return this
    }

    /**
     * JvmOverloads gives Java callers a file(File) overload that stores the file under the default
     * key.
     */
    @JvmOverloads
    fun file(key: String = DEFAULT_FILE_KEY, file: File): HttpParams {
        fileParams[key] = file
        return this
    }

    private fun file(map: Map<String, File>): HttpParams {
        fileParams.putAll(map)
        return this
    }

    fun remove(key: String): HttpParams {
        urlParams.remove(key)
        return this
    }

    fun removeFile(key: String = DEFAULT_FILE_KEY): HttpParams {
        fileParams.remove(key)
        return this
    }

    fun clear(): HttpParams {
        urlParams.clear()
        fileParams.clear()
        return this
    }

    override fun toString(): String = StringBuilder().apply {
        urlParams.forEach { (key, value) ->
            if (this.isNotEmpty()) append("&")
            // Values are neither escaped nor encoded, and null prints as text, so {a=1, b=null}
            // gives a=1&b=null.
            append("$key=$value")
        }

        // isNotEmpty tests the builder, so the first file entry gets an ampersand only after a
        // value entry.
        fileParams.forEach { (key, value) ->
            if (this.isNotEmpty()) append("&")
            append("$key=${value.name}")
        }
    }.toString()

    companion object {
        private const val DEFAULT_FILE_KEY = "file"

        val MEDIA_TYPE_PLAIN: MediaType = "text/plain;charset=utf-8".toMediaType()

        val MEDIA_TYPE_JSON: MediaType = "application/json;charset=utf-8".toMediaType()

        val MEDIA_TYPE_STREAM: MediaType = "application/octet-stream".toMediaType()
    }
}
