/*
 * Builds DELETE requests with the body chosen by BodyRequest, plus shared headers, the url and the
 * tag. Unlike POST and PUT, a null body goes straight to OkHttp's delete(), which accepts null.
 */
package io.belvinor.android.network.request

import io.belvinor.android.network.client.ClientConfig
import io.belvinor.android.network.domain.HttpMethod
import io.belvinor.android.network.request.base.BodyRequest
import okhttp3.Request
import okhttp3.RequestBody

/**
 * Delete请求
 */
class DeleteRequest<T> : BodyRequest<T, DeleteRequest<T>> {

  constructor(
    config: ClientConfig,
    url: String,
    clazz: Class<T>
  ) : super(config, url, clazz)

  override fun method() = HttpMethod.DELETE

  override fun createRequest(requestBody: RequestBody?): Request =
    createRequestBuilder().delete(requestBody).url(url).tag(tag).build()
}
