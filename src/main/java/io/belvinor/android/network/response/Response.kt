/*
 * Wraps the outcome of one OkHttp call: the call, its raw response and body bytes, plus either
 * parsed data or a throwable. The private constructor means instances come only from success or
 * error, and both set rawCall, so reading the lateinit field does not throw for them.
 */
package io.belvinor.android.network.response

import okhttp3.Call

class Response<T> private constructor() {

    lateinit var rawCall: Call

    var rawResponse: okhttp3.Response? = null
    var bytes: ByteArray? = null
    var throwable: Throwable? = null

    var data: T? = null

    val code: Int
        get() {
            // Gives 0 when rawResponse is null.
            return rawResponse?.code ?: 0
        }

    val isSuccessFul: Boolean
        get() {
            // Depends only on throwable: a result built by success with a 500 rawResponse still
            // reports true.
            return throwable == null
        }

    fun hasData(): Boolean {
        return data != null
    }

    companion object {
        fun <T> success(
            rawCall: Call,
            rawResponse: okhttp3.Response?,
            bytes: ByteArray?,
            data: T?
        ): Response<T> {
            return Response<T>().apply {
                this.rawCall = rawCall
                this.rawResponse = rawResponse
                this.bytes = bytes
                this.data = data
            }
        }

        fun <T> error(
            rawCall: Call,
            rawResponse: okhttp3.Response?,
            bytes: ByteArray?,
            throwable: Throwable
        ): Response<T> {
            return Response<T>().apply {
                this.rawCall = rawCall
                this.rawResponse = rawResponse
                this.bytes = bytes
                this.throwable = throwable
            }
        }
    }
}
