/*
 * Wraps an OkHttp ResponseBody so that each read from its source reports the running byte total
 * and the content length to a ProgressUpdater under a fixed key. The wrapped source is built
 * lazily once, so repeated source() calls share one stream and one running total.
 */
package io.belvinor.android.network.progress

import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Source
import okio.buffer

/**
 * 进度响应体
 *
 * @param[progressKey] 进度标识
 * @param[responseBody] [ResponseBody]
 * @param[progressUpdater] 进度更新者
 */
internal class ProgressResponseBody(
  private val progressKey: Any,
  private val responseBody: ResponseBody,
  private val progressUpdater: ProgressUpdater
) : ResponseBody() {

  private val bufferedSource: BufferedSource by lazy {
    source(responseBody.source()).buffer()
  }

  override fun contentType(): MediaType? = responseBody.contentType()

  override fun contentLength(): Long = responseBody.contentLength()

  override fun source(): BufferedSource = bufferedSource

  /**
   * 获取源
   *
   * @param[source] 源
   *
   * @return [Source]
   */
  private fun source(source: Source): Source {
    return object : ForwardingSource(source) {

      var totalBytesRead = 0L
      val contentLength: Long by lazy { contentLength() }

      override fun read(
        sink: Buffer,
        byteCount: Long
      ): Long {
        val bytesRead = super.read(sink, byteCount)
        // At end of stream the total is set to the content length, so the last report shows
        // completion; if OkHttp reports the length as -1 (unknown), that report carries -1.
        if (bytesRead == -1L) {
          totalBytesRead = contentLength
        } else {
          totalBytesRead += bytesRead
        }
        progressUpdater.download(
          progressKey,
          totalBytesRead,
          contentLength
        )
        return bytesRead
      }
    }
  }
}
