/*
 * Caches a DownloadManager and wraps a download to a local Uri in a Completable.
 */
package io.belvinor.android.update.util

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import io.reactivex.Completable

internal object DownloadUtil {
  private var dm: DownloadManager? = null
  fun downloadManager(context: Context): DownloadManager =
    dm ?: (context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).apply {
      dm = this
    }

  fun download(
    context: Context,
    localUri: Uri,
    url: String,
    downloadTitle: String = "正在下载安装包"
  ): Completable {
    // Nothing is enqueued until subscription, and each subscription enqueues a new download.
    return Completable.create(
      DownloadSingleOnSubscribe(
        context,
        localUri,
        url,
        downloadTitle
      )
    )
  }
}
