/*
 * Base for bodiless requests, which send their parameters in the URL; createRequestBody always
 * returns null.
 */
package io.belvinor.android.network.request.base

import io.belvinor.android.network.client.ClientConfig
import io.belvinor.android.network.util.appendHeaders
import io.belvinor.android.network.util.createUrlFromParams
import okhttp3.RequestBody

/**
 * 无请求体的请求
 */
abstract class NoBodyRequest<T, R> : Request<T, R> where R : NoBodyRequest<T, R> {

  //region 构造器

  constructor(
    config: ClientConfig,
    url: String,
    clazz: Class<T>
  ) : super(config, url, clazz)
  //endregion

  //region Utils

  private var baseUrl = url
  private var builtUrl = url

  protected fun createRequestBuilder(): okhttp3.Request.Builder {
    // builtUrl holds the last generated URL, so a rebuild appends the params to baseUrl and not to
    // a url that already has them. If url was reassigned since then, the new value becomes the
    // base.
    if (url != builtUrl) baseUrl = url
    val newUrl = createUrlFromParams(baseUrl, httpParams.urlParams)
    this.url = newUrl
    builtUrl = newUrl
    return appendHeaders(okhttp3.Request.Builder(), httpHeaders)
  }

  override fun createRequestBody(): RequestBody? = null
  //endregion
}
