package io.belvinor.android.network.progress

/**
 * 进度更新者接口
 */
interface ProgressUpdater {

  /**
   * 下载
   *
   * @param[tag] 标记
   * @param[bytesConsumed] 已消耗字节数
   * @param[contentLength] 内容长度
   */
  fun download(
    tag: Any,
    bytesConsumed: Long,
    contentLength: Long
  )

  /**
   * 上传
   *
   * @param[tag] 标记
   * @param[bytesConsumed] 已消耗字节数
   * @param[contentLength] 内容长度
   */
  fun upload(
    tag: Any,
    bytesConsumed: Long,
    contentLength: Long
  )
}
