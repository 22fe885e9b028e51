/*
 * Base for requests that carry a body: fluent setters store one of several body sources, and
 * createRequestBody later picks one by a fixed precedence. Setters return this cast to R so that
 * calls chain on the concrete subclass. Setting one source never clears the others, so the
 * precedence, not the call order, decides which source is sent.
 */
package io.belvinor.android.network.request.base

import io.belvinor.android.network.client.ClientConfig
import io.belvinor.android.network.domain.HttpParams
import io.belvinor.android.network.util.appendHeaders
import io.belvinor.android.network.util.createRequestBodyFromParams
import java.io.File
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * [HasBody] 请求
 */
abstract class BodyRequest<T, R : BodyRequest<T, R>> : Request<T, R>, HasBody<R> {

  protected var requestBody: RequestBody? = null
  protected var content: String? = null
  protected var bs: ByteArray? = null
  protected var file: File? = null
  protected var mediaType: MediaType? = null

  //region 构造器

  constructor(
    config: ClientConfig,
    url: String,
    clazz: Class<T>
  ) : super(config, url, clazz)

  //endregion

  //region Utils

  protected fun createRequestBuilder(): okhttp3.Request.Builder =
    appendHeaders(okhttp3.Request.Builder(), httpHeaders)

  /**
   * Picks the first source that is set: explicit body, string, bytes, file, else the params.
   * mediaType is shared, so after upJson and then upBytes the string still wins but carries the
   * bytes' stream media type.
   */
  override fun createRequestBody(): RequestBody? {
    requestBody?.let { return it }
    val string = content
    val media = mediaType
    if (string != null && media != null) return string.toRequestBody(media)
    if (bs != null) return bs!!.toRequestBody(media)
    if (file != null) return file!!.asRequestBody(media)
    return createRequestBodyFromParams(httpParams)
  }
  //endregion

  //region Body

  final override fun upRequestBody(requestBody: RequestBody): R {
    this.requestBody = requestBody
    return this as R
  }

  final override fun upText(text: String) = upString(text, HttpParams.MEDIA_TYPE_PLAIN)

  final override fun upString(
    string: String,
    mediaType: MediaType
  ): R {
    content = string
    this.mediaType = mediaType
    return this as R
  }

  final override fun upJson(json: String): R = upString(json, HttpParams.MEDIA_TYPE_JSON)

  final override fun upBytes(bs: ByteArray) = upBytes(bs, HttpParams.MEDIA_TYPE_STREAM)

  final override fun upBytes(
    bs: ByteArray,
    mediaType: MediaType
  ): R {
    this.bs = bs
    this.mediaType = mediaType
    return this as R
  }

  /**
   * File bodies always use the stream media type and replace any media type set earlier.
   */
  final override fun upFile(file: File): R {
    this.file = file
    mediaType = HttpParams.MEDIA_TYPE_STREAM
    return this as R
  }
  //endregion

  //region Params

  final override fun fileParam(
    key: String,
    file: File
  ): R {
    httpParams.file(key, file)
    return this as R
  }
  //endregion

  //region Encrypt

  final override fun encrypt(): R {
    // Adds the configured encryption header pair only when the config has one; otherwise the
    // request is returned unchanged.
    config.encryptHeaders?.let {
      header(it.first, it.second)
    }
    return this as R
  }
  //endregion
}
