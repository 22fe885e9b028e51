/*
 * Creates Singles for DownloadManager downloads and caches the system DownloadManager after the
 * first lookup.
 */
package com.bradalor.birth.download

import android.app.DownloadManager
import android.content.Context
import android.net.Uri

import io.reactivex.Single

object DownloadUtil {

    private var dm: DownloadManager? = null
    /**
     * The service from the first context is stored in the object field and reused on every later
     * call, whatever context is passed.
     */
    fun downloadManager(context: Context) = dm ?: (context
        .getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        .also { dm = it }


    fun download(
        context: Context,
        localUri: Uri,
        url: String,
        downloadTitle: String = "正在下载即刻"
    ): Single<Uri> {
        return Single.create(
            DownloadSingleOnSubscribe(
                context,
                localUri,
                url,
                downloadTitle
            )
        )
    }

}
