/*
 * Turns DownloadManager completion broadcasts into done or fail callbacks for subclasses, which
 * decide what to do for each download id.
 */
package io.belvinor.android.update.receiver

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import io.belvinor.android.update.exception.DownloadFailException
import java.io.FileNotFoundException

abstract class UpgradeReceiver(private val downloadManager: DownloadManager) : BroadcastReceiver() {
  override fun onReceive(context: Context, intent: Intent) {
    // A missing extra gives -1.
    val id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
    if (DownloadManager.ACTION_DOWNLOAD_COMPLETE == intent.action) {
      checkDownloadStatus(id)
    }
  }

  private fun checkDownloadStatus(downloadId: Long) {
    try {
      // Opening the file only to close it checks that the download left a readable file: a missing
      // file maps to fail code 3 and a permission denial to code 4.
      val fd = downloadManager.openDownloadedFile(downloadId)
      fd.close()
      onDownloadDone(downloadId)
    } catch (e: FileNotFoundException) {
      onDownloadFail(downloadId, DownloadFailException(3, e))
    } catch (e: SecurityException) {
      onDownloadFail(downloadId, DownloadFailException(4, e))
    }
  }

  protected abstract fun onDownloadDone(id: Long)

  protected abstract fun onDownloadFail(id: Long, e: DownloadFailException)
}
