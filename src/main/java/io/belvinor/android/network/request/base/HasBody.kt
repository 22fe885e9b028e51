package io.belvinor.android.network.request.base

import java.io.File
import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * 有请求体的请求
 *
 * @param[R] 具体请求
 */
interface HasBody<R> {

  fun upRequestBody(requestBody: RequestBody): R

  fun upText(text: String): R

  fun upString(
    string: String,
    mediaType: MediaType
  ): R

  fun upJson(json: String): R

  fun upBytes(bs: ByteArray): R

  fun upBytes(
    bs: ByteArray,
    mediaType: MediaType
  ): R

  fun upFile(file: File): R

  fun fileParam(
    key: String,
    file: File
  ): R

  /**
   * 带上加密请求头，由 EncryptInterceptor 加密请求体
   */
  fun encrypt(): R
}
