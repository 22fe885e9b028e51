package io.belvinor.android.network.exception

import io.belvinor.android.network.response.Response

/**
 * Wraps a [Response] and uses its throwable as the cause.
 */
class ResponseException private constructor(val response: Response<*>) :
  Throwable(response.throwable) {

  companion object {
    /**
     * Sole way to build one, because the constructor is private.
     */
    fun of(response: Response<*>) = ResponseException(response)
  }
}
