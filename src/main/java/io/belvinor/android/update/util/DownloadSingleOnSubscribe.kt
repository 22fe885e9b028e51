/*
 * Runs one DownloadManager download for each subscription and reports it as a Completable. It
 * builds the request, registers a completion receiver, enqueues the request, and then completes or
 * fails when the receiver sees this download's id finish.
 */
package io.belvinor.android.update.util

import android.app.DownloadManager
import android.app.DownloadManager.ACTION_DOWNLOAD_COMPLETE
import android.app.DownloadManager.Request
import android.app.DownloadManager.Request.VISIBILITY_VISIBLE
import android.content.Context
import android.content.IntentFilter
import android.net.Uri
import androidx.core.net.toUri
import io.belvinor.android.update.exception.DownloadFailException
import io.belvinor.android.update.receiver.UpgradeReceiver
import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe

internal class DownloadSingleOnSubscribe(
  private val context: Context,
  private val localUri: Uri, private val url: String,
  private val downloadTitle: String
) : CompletableOnSubscribe {

  private var downloadId = -1L

  override fun subscribe(emitter: CompletableEmitter) {
    // A URL that cannot become a request fails with code 5 before anything is registered or
    // enqueued.
    val request = try {
      Request(url.toUri())
    } catch (e: Exception) {
      emitter.onError(DownloadFailException(5, e))
      return
    }
    request.setDestinationUri(localUri)
    request.setNotificationVisibility(VISIBILITY_VISIBLE)
    request.setTitle(downloadTitle)
    val dm: DownloadManager = DownloadUtil.downloadManager(context)

    val receiver = object : UpgradeReceiver(dm) {
      override fun onDownloadDone(id: Long) {
        // The id check drops completion broadcasts for other downloads, which arrive on the same
        // action.
        if (downloadId == id) {
          emitter.onComplete()
        }
      }

      override fun onDownloadFail(id: Long, e: DownloadFailException) {
        if (downloadId == id) {
          emitter.onError(e)
        }
      }
    }
    context.registerReceiver(receiver, IntentFilter().apply {
      addAction(ACTION_DOWNLOAD_COMPLETE)
    })

    downloadId = dm.enqueue(request)
    // Unregisters the receiver when the Completable is disposed or terminates.
    emitter.setCancellable { context.unregisterReceiver(receiver) }
  }
}
