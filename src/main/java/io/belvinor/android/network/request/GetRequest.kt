/*
 * Builds bodiless GET requests and ignores the requestBody argument. createRequestBuilder runs
 * first and rewrites url with the URL params, so the url read after it already holds them.
 */
package io.belvinor.android.network.request

import io.belvinor.android.network.client.ClientConfig
import io.belvinor.android.network.domain.HttpMethod
import io.belvinor.android.network.request.base.NoBodyRequest
import okhttp3.Request
import okhttp3.RequestBody

/**
 * Get请求
 */
class GetRequest<T> : NoBodyRequest<T, GetRequest<T>> {

  constructor(
    config: ClientConfig,
    url: String,
    clazz: Class<T>
  ) : super(config, url, clazz)

  override fun method(): HttpMethod = HttpMethod.GET

  override fun createRequest(requestBody: RequestBody?): Request =
    createRequestBuilder().get().url(url).tag(tag).build()
}
