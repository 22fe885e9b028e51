/*
 * Narrows ProgressListener to uploads by making downProgress an empty default.
 */
package io.belvinor.android.network.progress

/**
 * 上传进度监听器
 */
interface UploadProgressListener : ProgressListener {

  override fun downProgress(
    key: Any,
    progress: Int
  ) {
  }
}
