/*
 * Wraps a DownloadManager download in a Single. It builds the request, listens for the completion
 * broadcast, enqueues the request, and emits the local URI or an error. Each subscription
 * registers its own receiver. RxJava runs the cancellable on success, on error or on dispose, so
 * the receiver is unregistered in each case.
 */
package com.bradalor.birth.download

import android.app.DownloadManager
import android.content.Context
import android.content.IntentFilter
import android.net.Uri

import io.belvinor.android.update.exception.DownloadFailException
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

class DownloadSingleOnSubscribe(
    private val context: Context,
    private val localUri: Uri,
    private val url: String,
    private val downloadTitle: String
) : SingleOnSubscribe<Uri> {

    private var downloadId = -1L
    override fun subscribe(emitter: SingleEmitter<Uri>) {
        // Uri.parse or the Request constructor can reject the URL, for example a non-HTTP scheme;
        // this fails the Single with code 5.
        val request = try {
            DownloadManager.Request(Uri.parse(url))
        } catch (e: Exception) {
            emitter.onError(DownloadFailException(5, e))
            return
        }

        request.setDestinationUri(localUri)
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
        request.setTitle(downloadTitle)

        val dm = DownloadUtil.downloadManager(context)
        val receiver = object : UpgradeReceiver(dm) {
            override fun onDownloadDone(id: Long, uri: Uri) {
                // The broadcast fires for every completed download, so only events carrying this
                // request's id are forwarded.
                if (downloadId == id) {
                    emitter.onSuccess(uri)
                }
            }

            override fun onDownloadFail(id: Long, t: Throwable) {
                if (downloadId == id) {
                    emitter.onError(t)
                }
            }
        }

        val filter = IntentFilter().apply {
            addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        }
        context.registerReceiver(receiver, filter)

        // The receiver is already listening when the download starts. Until enqueue returns,
        // downloadId is -1 and matches no event.
        downloadId = dm.enqueue(request)
        emitter.setCancellable { context.unregisterReceiver(receiver) }
    }
}
