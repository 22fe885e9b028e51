/*
 * Builds PUT requests from the body chosen by BodyRequest. OkHttp's put() needs a non-null body,
 * so a request with no body source falls back to OkHttp's zero-length EMPTY_REQUEST.
 */
package io.belvinor.android.network.request

import io.belvinor.android.network.client.ClientConfig
import io.belvinor.android.network.domain.HttpMethod
import io.belvinor.android.network.request.base.BodyRequest
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.internal.EMPTY_REQUEST

/**
 * Put请求
 */
class PutRequest<T> : BodyRequest<T, PutRequest<T>> {

  constructor(
    config: ClientConfig,
    url: String,
    clazz: Class<T>
  ) : super(config, url, clazz)

  override fun method() = HttpMethod.PUT

  override fun createRequest(requestBody: RequestBody?): Request =
    createRequestBuilder().apply { put(requestBody ?: EMPTY_REQUEST) }.url(url).tag(tag).build()
}
