/*
 * Builds HEAD requests the same way as GET and ignores the requestBody argument.
 * createRequestBuilder is called before url is read, so the query built from the URL params is
 * included.
 */
package io.belvinor.android.network.request

import io.belvinor.android.network.client.ClientConfig
import io.belvinor.android.network.domain.HttpMethod
import io.belvinor.android.network.request.base.NoBodyRequest
import okhttp3.Request
import okhttp3.RequestBody

/**
 * Head请求
 */
class HeadRequest<T> : NoBodyRequest<T, HeadRequest<T>> {

  constructor(
    config: ClientConfig,
    url: String,
    clazz: Class<T>
  ) : super(config, url, clazz)

  override fun method(): HttpMethod = HttpMethod.HEAD

  override fun createRequest(requestBody: RequestBody?): Request =
    createRequestBuilder().head().url(url).tag(tag).build()
}
