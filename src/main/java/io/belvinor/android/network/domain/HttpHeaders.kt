package io.belvinor.android.network.domain

class HttpHeaders {

    /**
     * Insertion-ordered, like HttpParams. Putting an existing key again replaces its value.
     */
    val headers: MutableMap<String, String> = LinkedHashMap()

    fun put(key: String, value: String): HttpHeaders {
        headers[key] = value
        return this
    }

    fun put(map: Map<String, String>): HttpHeaders {
        headers.putAll(map)
        return this
    }
}
