/*
 * Progress listener whose upload callback does nothing by default.
 */
package io.belvinor.android.network.progress

interface DownloadProgressListener : ProgressListener {

  override fun upProgress(key: Any, progress: Int) {}

}
