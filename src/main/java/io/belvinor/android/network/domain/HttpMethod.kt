package io.belvinor.android.network.domain

enum class HttpMethod {
    GET, POST, PUT, DELETE, HEAD;

    /**
     * A HEAD response carries headers only, so there is no body to parse.
     */
    fun ignoreResponseBody(): Boolean = this == HEAD
}
